/*
 * Draws and drives the main menu: a 3x3 grid of 48-pixel icons over a tiled background, with a
 * toolbar, a weapon picture and a caption box for the selected entry. paint loads the images when
 * needpaint is set, lays out the rows and recomputes offset and cursorShift from durdurmakaydi and
 * the cursor row. keyPressed moves the cursor within clamped bounds and, on FIRE, turns offset +
 * row*3 + column into an entry index that hands the display to another screen. showNotify and
 * hideNotify start and stop the parent's shared music player, and keypressed tells a menu jump
 * apart from the MIDlet being backgrounded.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class MenuCanvas extends Canvas {
	
    private int m_width;
    private int m_height;
    /**
     * Cursor column and row, each kept in 0..2 by keyPressed; on a two-icon top row, and on the
     * bottom row while silahoffset is positive, the column is held to 0..1.
     */
    private int selected_x;
    private int selected_y;
    private int old_selected_y;
    /**
     * When true, the next paint reloads every image and rescales the toolbar; paint clears it only
     * after a successful load.
     */
    private boolean needpaint;
    private boolean showcursor;
    // set when a menu entry switches to another screen, so hiding the menu keeps the music playing
    private boolean keypressed;
    /**
     * Cleared by the first paint after animasyon is reset; showNotify reads it to choose between
     * only resuming the music and a full reset.
     */
    public boolean shownBefore;
    /**
     * One sprite strip per icon row, each holding three 48x48 cells stacked vertically; amenu1
     * holds the highlighted cells, indexed by cursor row.
     */
    private Image amenu0[];
    private Image amenu1[];
    private Image imgbackgndIm;
    private Image imgtoolbar;
    private Image aalttitle;
    private Image silahIm;
    private Display display;
    private Gunshot parent = null;
    // the soft keys detectSoftKeys found; the game and the pause menu read them too
    static int COMMAND_1;
    static int COMMAND_2;
	public int continueHidden;	// 1 while CONTINUE is left out of the top row, else 0
	/**
	 * Added to the entry index and to the cursor's cell; paint recomputes it each frame, so
	 * keyPressed acts on the value from the last paint.
	 */
	public int offset;
	public int cursorShift;
	public int silahoffset;
	private int animasyon;	

    /**
     * Starts in the layout without CONTINUE; silahoffset copies the initial cursorShift of 27 and
     * keeps it, while paint later rewrites cursorShift.
     */
    public MenuCanvas(Gunshot m) {
		m_width = getWidth();
		m_height = getHeight();   
		selected_x = 0;
		selected_y = 0;
		old_selected_y = 0;
		showcursor = true;
		shownBefore = false;
        parent = m; 
        display = Display.getDisplay(m);
		offset = 1;
		continueHidden=offset;
		amenu0=new Image[3];
		amenu1=new Image[3];
		cursorShift=27;
		silahoffset=cursorShift;
		

    }
	
	/**
	 * Rescans the soft keys and forces a full reload; animasyon restarts at 0, so the next paint
	 * clears shownBefore again.
	 */
	public final void resetState()
	{
		detectSoftKeys();
		keypressed = false;
		needpaint = true;
		animasyon = 0;
		repaint();
	}

	public final void paint  (Graphics g)
	{

		// When parent.durdurmakaydi is "1" the top row is drawn fully, so CONTINUE (index 0)
		// becomes selectable; otherwise continueHidden is 1 and the first top cell is hidden.
		if (parent.durdurmakaydi.equals("1"))
		{
			continueHidden=0;
			offset=0;
			cursorShift=0;
		}
		else
			continueHidden=1;
		
    	m_width = getWidth();
        m_height = getHeight(); 
        // Left edge that centres the 160-pixel grid of three 48-pixel icons on a 56-pixel pitch; a
        // 240-pixel screen gives kd = 40.
        int kd = (m_width-160)/2;
        Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
        g.setFont(font );
        g.setColor(0,0,0);
        if (needpaint ) {

			// A failed load shows a permanent error alert instead of the menu and skips drawing;
			// needpaint stays true, so a later paint tries again.
			try {
        	          	
				
				amenu0[0] = Image.createImage(  "/resimler/menutuslari00.png" );
				amenu0[1] = Image.createImage(  "/resimler/menutuslari01.png" );
				amenu0[2] = Image.createImage(  "/resimler/menutuslari02.png" );
				
				amenu1[0] = Image.createImage(  "/resimler/menutuslari10.png" );
				amenu1[1] = Image.createImage(  "/resimler/menutuslari11.png" );
				amenu1[2] = Image.createImage(  "/resimler/menutuslari12.png" );
				aalttitle= Image.createImage(  "/resimler/altyazilar.png" );
				imgbackgndIm = Image.createImage(  "/resimler/arkaplan.png" );
				imgtoolbar = Image.createImage(  "/resimler/altcubuk2.png" );
				silahIm= Image.createImage(  "/resimler/silahnamlusu.png" );

			}
		catch(IOException ioe)
		{
		Alert warning= new Alert("Error:","Can't open image file.(1)",null, null);
		warning.setTimeout(Alert.FOREVER);
		display.setCurrent(warning);
		return;
		}
		
		imgtoolbar = scaleImage(imgtoolbar,m_width,imgtoolbar.getHeight());
		needpaint = false;
		}
		
    	int hh = imgbackgndIm.getHeight();
    	int hw = imgbackgndIm.getWidth();
    	
    	int thh = imgtoolbar.getHeight();
    	
    	// The 90x15 caption box is centred horizontally and sits one pixel above the toolbar.
    	int nd = (m_width-90)/2;
		int np = m_height-thh-15-1;
		g.fillRect(0,0,m_width,m_height);
		// ekranı yatay hizada tekrarla
		
		for (int i=0;i<m_width/hw+1;i++)
		{
		   for (int j=0;j<m_height/hh+1;j++)
		   g.drawImage(imgbackgndIm,i*hw,j*hh, Graphics.TOP | Graphics.LEFT);
		}
    	g.drawImage(imgtoolbar,0,m_height, Graphics.BOTTOM | Graphics.LEFT);
    	
    	g.drawImage(silahIm,m_width,m_height-thh, Graphics.BOTTOM | Graphics.RIGHT);
    	
    	animasyon++;
		
		// Filled with the black set earlier, one pixel larger than the caption on each side, then
		// outlined in grey.
		g.fillRect(nd-1,np-1,90+2,15+2);//alt yazı yeri
		
		g.setColor(192,192,192);
		g.drawRect(nd-1,np-1,90+2,15+2);
		
        if (!showcursor) 
            offset=0;
		// With continueHidden = 1 only two top-row icons are drawn, shifted right by 28 pixels so
		// the pair stays centred.
		for (int i=continueHidden;i<3;i++)
        {
        g.drawRegion(amenu0[0],0,48*i,48,48,0,kd+56*(i-continueHidden)+56*continueHidden/2,15,Graphics.TOP|Graphics.LEFT);	
        }
		for (int j=0;j<3;j++)
        {
        g.drawRegion(amenu0[1],0,48*j,48,48,0,kd+56*j,71,Graphics.TOP|Graphics.LEFT);	
        }
		// The bottom row is shifted right by silahoffset, and its cursor gets the same shift
		// through shof below.
		for (int k=0;k<3;k++)
        {
        g.drawRegion(amenu0[2],0,48*k,48,48,0,kd+56*k+silahoffset,127,Graphics.TOP|Graphics.LEFT);	
        }
     
     	// The first paint after a reset clears shownBefore; from the second paint on, needpaint
     	// and showcursor are cleared.
     	if (animasyon<2 )
        shownBefore=false;
        if (animasyon>1)
        {
        needpaint = false;
        showcursor=false;
        }
        // Only on a two-icon top row do offset and cursorShift become 1 and 28, moving both the
        // sprite cell and the cursor onto the shifted icons; selected_x 0 there picks cell 1 at kd
        // + 28.
        offset=0;
        cursorShift=0;
        if(continueHidden==1 && selected_y==0 )
        {
        cursorShift=28;
        offset=continueHidden;
        }
        int shof=0;
        if(selected_y==2)
        shof=silahoffset;
		// The highlighted cell from the row's amenu1 strip is drawn over the icon at the same
		// position the row loops used.
		g.drawRegion(amenu1[selected_y],0,48*(selected_x+offset),48,48,0,kd+ 56*selected_x+offset*cursorShift+ shof,15+56*selected_y,Graphics.TOP|Graphics.LEFT);
	    // The caption index equals the FIRE entry index: with CONTINUE hidden, row 0 and column 1
	    // give 1 + 0 + 1 = 2.
	    g.drawRegion(aalttitle,0,15*(offset+selected_y*3+selected_x),90,15, 0,nd,np,Graphics.TOP|Graphics.LEFT);    
	}

	/**
	 * COMMAND_1 and * act as FIRE whatever game action the device gives them.
	 */
	public final void keyPressed(int keyCode) {

        int gameAction = getGameAction(keyCode);
    	if (keyCode == COMMAND_1 || keyCode == KEY_STAR)
    	gameAction = FIRE;
    	// COMMAND_2 and # quit at once: when muzikdurumu is set, the player is stopped, closed and
    	// dropped, then the MIDlet is destroyed; every exception is swallowed.
    	if (keyCode == COMMAND_2 || keyCode == KEY_POUND)
		{				// activate EXIT command
		  
			if( parent.muzikdurumu )
			{
				try
				{
					parent.musicPlayer.stop();
					parent.musicPlayer.close();
					parent.musicPlayer=null;
					parent.muzikdurumu=false;

				}
				catch (Exception e) 
				{}
			
			}
			try
			{
				parent.destroyApp(false);
			    parent.notifyDestroyed();
				}
			catch (Exception e) 
			{}
		}
	
      
      switch (gameAction) {
		
        case UP:          //up key select
          old_selected_y = selected_y;
          --selected_y;
          if (selected_y < 0) selected_y = 0;
          if ((selected_y==0  )&&(continueHidden == 1)&&(selected_x > 1))
		  selected_x = 1;
		        
          repaint();
          break;
      		
        case DOWN:        // down key select
          old_selected_y = selected_y;
          ++selected_y;
          if (selected_y > 2) selected_y = 2;
          if ((selected_y==0  )&&(continueHidden == 1)&&(selected_x > 1))
		  selected_x = 1;
		  
        	if ((selected_y==2) && (selected_x > 1) && silahoffset>0)	 
          selected_x = 1;
          repaint();
          break;
        	
        case LEFT:      // left key select
          old_selected_y = selected_y;
          --selected_x;
          if (selected_x < 0) selected_x = 0;
          repaint();
          break;
        	
        case RIGHT:  //right key select
          old_selected_y = selected_y;
          ++selected_x;
          if (selected_x > 2) selected_x = 2;
	     if ((selected_y==0  )&&(continueHidden == 1)&&(selected_x > 1))
 		  selected_x = 1;	
 		  
        	if ((selected_y==2) && (selected_x > 1 )&& silahoffset>0)	 
          selected_x = 1;
          repaint();
          break;
      
    case FIRE:		// --- numpad 5 or soft key 1 = select
          // With CONTINUE hidden, the top row yields 1 and 2, the middle row 3 to 5 and the
          // two-column bottom row 6 and 7; with it shown, the top row yields 0 to 2. No branch
          // changes the selection fields, so only one branch runs.
          if (Math.abs(offset+(selected_y*3+selected_x))==0)
			{// user selected CONTINUE
			    
			    keypressed=true;
			parent.gameState.needpaint=true;
			parent.gameState.setFullScreenMode(true);
	      	Display.getDisplay(parent).setCurrent(parent.gameState);	      	
			parent.gameState.resetState();
			// The image references are dropped while another screen shows; needpaint must be set
			// again before this menu paints, as resetState and the first-time branch of showNotify
			// do.
			imgbackgndIm=null;
		imgtoolbar=null;
		silahIm=null;
		aalttitle=null;
		        amenu0[0]=null;
		        amenu0[1]=null;
		        amenu0[2]=null;
		        amenu1[0]=null;
		        amenu1[1]=null;
		        amenu1[2]=null;
			old_selected_y=selected_y;

            showcursor = true;
           }

          if (Math.abs(offset+(selected_y*3+selected_x))==1)
			{// user selected NEW GAME
			    
			    keypressed=true;
				parent.gameState=null;
				parent.gameState=new GameCanvas(parent);
				// Cleared before resetState so the new game does not take up a saved one.
				parent.durdurmakaydi ="0" ;
				parent.gameState.needpaint=true;
				parent.gameState.setFullScreenMode(true);
	      	Display.getDisplay(parent).setCurrent(parent.gameState);	      	
				parent.gameState.resetState();
				imgbackgndIm=null;
		imgtoolbar=null;
		silahIm=null;
		aalttitle=null;
		        amenu0[0]=null;
		        amenu0[1]=null;
		        amenu0[2]=null;
		        amenu1[0]=null;
		        amenu1[1]=null;
		        amenu1[2]=null;
			old_selected_y=selected_y;
				showcursor = true;
				}
          if (Math.abs(offset+(selected_y*3+selected_x))==2)         //about ekranı
		  {
    	         keypressed=true;				// user selected ABOUT 
				parent.aboutScreen.resetState();
		        parent.aboutScreen.setFullScreenMode(true);
      	        Display.getDisplay(parent).setCurrent(parent.aboutScreen);
				// savedContinueHidden carries the current menu layout to the next screen.
				parent.aboutScreen.savedContinueHidden=continueHidden;
				imgbackgndIm=null;
		imgtoolbar=null;
		silahIm=null;
		aalttitle=null;
        amenu0[0]=null;
        amenu0[1]=null;
        amenu0[2]=null;
        amenu1[0]=null;
        amenu1[1]=null;
        amenu1[2]=null;
		old_selected_y=selected_y;
		showcursor = true;
		  }
          
		  if (Math.abs(offset+(selected_y*3+selected_x))==3)      //nasil oynanır
		  {
    	        keypressed=true;
				parent.controlsScreen.resetState();
		        parent.controlsScreen.setFullScreenMode(true);
      	        Display.getDisplay(parent).setCurrent(parent.controlsScreen);
				parent.controlsScreen.savedContinueHidden=continueHidden;
				imgbackgndIm=null;
		imgtoolbar=null;
		silahIm=null;
		aalttitle=null;
        amenu0[0]=null;
        amenu0[1]=null;
        amenu0[2]=null;
        amenu1[0]=null;
        amenu1[1]=null;
        amenu1[2]=null;
		silahIm=null;
		old_selected_y=selected_y;
		showcursor = true;
		}
          
		  if (Math.abs(offset+(selected_y*3+selected_x))==4)        //help
		  {
    	        keypressed=true;
				
				parent.helpScreen.resetState();
		       	parent.helpScreen.setFullScreenMode(true);
      	        Display.getDisplay(parent).setCurrent(parent.helpScreen);
				parent.helpScreen.savedContinueHidden=continueHidden;
				imgbackgndIm=null;
				imgtoolbar=null;
				silahIm=null;
   		        aalttitle=null;
		        amenu0[0]=null;
		        amenu0[1]=null;
		        amenu0[2]=null;
		        amenu1[0]=null;
		        amenu1[1]=null;
		        amenu1[2]=null;
		silahIm=null;
		old_selected_y=selected_y;
		showcursor = true;
		}
          


		  
			   	if (Math.abs(offset+(selected_y*3+selected_x))==5)  //exit
		  {
    	    keypressed=true;			// user EXIT
		  	cikisYap();
		showcursor=true;
		  }
          		   	if (Math.abs(offset+(selected_y*3+selected_x))==6)  //  mola
          		   	{
				

    	        keypressed=true;
		parent.pauseScreen.resetState();
			parent.pauseScreen.setFullScreenMode(true);
	      	Display.getDisplay(parent).setCurrent(parent.pauseScreen);	      	
			parent.pauseScreen.savedContinueHidden=continueHidden;
			// menudenAcildi is set only on this path into the pause screen.
			parent.pauseScreen.menudenAcildi=true;
			
			imgbackgndIm=null;
		imgtoolbar=null;
		silahIm=null;
		aalttitle=null;
        amenu0[0]=null;
        amenu0[1]=null;
        amenu0[2]=null;
        amenu1[0]=null;
        amenu1[1]=null;
        amenu1[2]=null;
		silahIm=null;

		old_selected_y=selected_y;
		showcursor = true;
		}	
		
if (Math.abs(offset+(selected_y*3+selected_x))==7)
          		   	{
    	        keypressed=true;
				
				parent.highScoreScreen.resetState();
		       	parent.highScoreScreen.setFullScreenMode(true);
      	        Display.getDisplay(parent).setCurrent(parent.highScoreScreen);
				parent.highScoreScreen.savedContinueHidden=continueHidden;
				imgbackgndIm=null;
				imgtoolbar=null;
				silahIm=null;
   		        aalttitle=null;
		        amenu0[0]=null;
		        amenu0[1]=null;
		        amenu0[2]=null;
		        amenu1[0]=null;
		        amenu1[1]=null;
		        amenu1[2]=null;
		silahIm=null;
		old_selected_y=selected_y;
		showcursor = true;
		}
		
          break;
          }
		  
      }
	
	/**
	 * EXIT: releases the music, saves a running game through pauseApp and ends the MIDlet; the
	 * game's Soft2/# leaves the same way.
	 */
	public final void cikisYap()
	{
			// Stops and closes the player whether or not muzikdurumu is set; a null player only
			// raises an exception that the catch swallows.
			try
			{
				parent.musicPlayer.stop();
				parent.musicPlayer.close();
				parent.musicPlayer=null;

			}
			catch (Exception e) 
			{}
			
		parent.pauseApp();
			try
			{
				parent.destroyApp(false);
			    parent.notifyDestroyed();
				}
			catch (Exception e) 
			{}
	}

	/**
	 * Falls back to -6 and -7, then scans codes -127 to 126; getKeyName throws for codes the
	 * device lacks, and those are skipped.
	 */
	private void detectSoftKeys()
    {
    	COMMAND_1   = -6;            // generic bindings
    	COMMAND_2 = -7;
      for (int i = -127; i < 127; ++i) {
        boolean usable = true;
        try {
          getKeyName(i);
        } catch (Exception e) {
          usable = false;
        }
        if (usable) {
          // A name containing SOFT in any case and a 1 becomes COMMAND_1, otherwise one with a 2
          // becomes COMMAND_2; a later match overwrites an earlier one.
          if (getKeyName(i).toUpperCase().indexOf("SOFT") >= 0)
          {
          	if (getKeyName(i).indexOf("1") >= 0)
            COMMAND_1 = i;
            else if (getKeyName(i).indexOf("2") >= 0)
            COMMAND_2 = i;
          }
        }
      }
    }
	
	/**
	 * Nearest-neighbour resize with integer division: target pixel (x, y) copies source column
	 * x*originalWidth/newWidth of row y*originalHeight/newHeight, so stretching 128 to 176 wide
	 * maps x = 175 to 127. Alpha is kept.
	 */
	public static Image scaleImage(Image image, int newWidth, int newHeight) {  
        int originalWidth = image.getWidth();  
        int originalHeight = image.getHeight();  
        int originalRGB[] = new int[originalWidth * originalHeight];  
        image.getRGB(originalRGB, 0, originalWidth, 0, 0, originalWidth, originalHeight);  
        int newRGB[] = new int[newWidth * newHeight];  
        for (int y = 0; y < newHeight; y++) {  
            int offset = y * newWidth;  
            int yOffset = y * originalHeight / newHeight * originalWidth;  
            for (int x = 0; x < newWidth; x++) {  
                newRGB[offset + x] = originalRGB[yOffset + x * originalWidth / newWidth];  
            }  
        }  
        return Image.createRGBImage(newRGB, newWidth, newHeight, true);  
    } 

		/**
		 * On a repeat showing the music resumes only from PREFETCHED, the state a stopped player
		 * returns to; a first showing forces a reload, restarts animasyon and starts the looping
		 * music.
		 */
		public final void showNotify() {
		
		if(shownBefore)
		{
			if( parent.muzikdurumu && parent.musicPlayer.getState() == Player.PREFETCHED)
			{
				try
				{
					parent.musicPlayer.setLoopCount(-1); 
					parent.musicPlayer.start(); 
				}
				catch (Exception ex) 
				{}
				
			}
		}
		if (!shownBefore)
		{
		    old_selected_y = selected_y;
			needpaint = true;
			showcursor = true;
			animasyon=0;
			if( parent.muzikdurumu )
		{
			try
			{
				parent.musicPlayer.setLoopCount(-1); 
				parent.musicPlayer.start(); 
				parent.muzikdurumu=true;
			}
			catch (Exception ex) 
			{}

		}
		    repaint();
	    }
	}

	/**
	 * Stops the music only when the menu is hidden without a FIRE jump, then clears keypressed so
	 * the next hide is judged afresh.
	 */
	public final void hideNotify() {
		if( parent.muzikdurumu && !keypressed)  // pause the music while the menu is in the background
		{
			try
			{
				parent.musicPlayer.stop();
			}
			catch (Exception e) 
			{}
		}
		keypressed=false;
	}	
	
	
	
}
