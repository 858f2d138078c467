/*
 * Asks at start-up whether music should play, then hands over to the intro screen. resetState must
 * run first, since it finds the soft keys and sets the default answer. paint loads, draws and
 * drops four images on every call, then writes the prompt and two soft-key labels. keyPressed
 * turns FIRE, COMMAND_1 or * into yes and COMMAND_2 or # into no; on any answer it may start the
 * shared looping player, then switches the display to introScreen and sets its shownBefore.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MusicPromptCanvas extends Canvas {

    // screen display parameters
    private static int m_width;
    private static int m_height;
    private int COMMAND_1;
    private int COMMAND_2;
    private Image imgortada;
    private Image imgbackgndIm;
    private Image silahIm;
    private Image imgtoolbar;
    private boolean answerYes;      // the answer given: music on
    private boolean answered;       // a key that answers was pressed
    public Display display;
    public Gunshot parent = null;
	
// constructor
    public MusicPromptCanvas(Gunshot m) {
        parent = m;
        display = Display.getDisplay(m);
    }
    
    
    
    
    public final void resetState()
	{
		detectSoftKeys();
		answerYes = true;
		answered = false;
		repaint();
		serviceRepaints();
	}


// update the display
	public final void paint  (Graphics g){
        m_width = getWidth();
        m_height = getHeight(); 
		Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
		g.setFont(font );
		
			try
	{
		imgbackgndIm = Image.createImage("/resimler/arkaplan.png"  );
		imgortada= Image.createImage( "/resimler/ilkresim.png"  );
   		silahIm= Image.createImage(  "/resimler/silahnamlusu.png" );   	
   		imgtoolbar = Image.createImage( "/resimler/altcubuk2.png" );
   		
	}
		catch(IOException ioe)
		{
		Alert warning= new Alert("Error:","Can't open image file.(1)",null, null);
		warning.setTimeout(Alert.FOREVER);
		display.setCurrent(warning);
		return;
		}

	// A grey fill goes under the tiles, which are laid as in the menu, with one extra column and
	// row covering the edges.
	g.setColor(118,118,118);
	g.fillRect(0,0,m_width,m_height);
	
	int hh = imgbackgndIm.getHeight();
    	int hw = imgbackgndIm.getWidth();   	
    	int thh = imgtoolbar.getHeight();
	
	for (int i=0;i<m_width/hw+1;i++)
		{
		   for (int j=0;j<m_height/hh+1;j++)
		   g.drawImage(imgbackgndIm,i*hw,j*hh, Graphics.TOP | Graphics.LEFT);
		}
		// Each image is nulled right after use, so every paint loads it again from the resources.
		imgbackgndIm=null;

		// thh was read before scaling, and scaling keeps the height, so it still matches.
		imgtoolbar = MenuCanvas.scaleImage(imgtoolbar,m_width,imgtoolbar.getHeight());
    	g.drawImage(imgtoolbar,0,m_height, Graphics.BOTTOM | Graphics.LEFT);
    	g.drawImage(silahIm,m_width,m_height-thh, Graphics.BOTTOM | Graphics.RIGHT);
		silahIm=null;

	g.setColor(255,255,255);
	
  	// Centred in the area above the toolbar, raised 5 pixels.
  	g.drawImage(imgortada,m_width/2,(m_height-thh)/2-5, Graphics.VCENTER | Graphics.HCENTER);    
  	imgortada=null;

    	font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL);
		g.setFont(font );
		// The prompt sits above the toolbar; the two labels below sit in the left and right
		// soft-key corners.
		g.drawString("\u0412\u041a\u041b \u041c\u0423\u0417\u042b\u041a\u0423?", m_width/2, m_height-thh, Graphics.BOTTOM | Graphics.HCENTER);

    g.drawString("\u0414\u0430", 2, m_height-1, Graphics.BOTTOM|Graphics.LEFT  );
	g.drawString("\u041d\u0435\u0442", m_width-2  , m_height-1, Graphics.BOTTOM|Graphics.RIGHT  );
	imgtoolbar=null;  //hafızayı ferahlatmak için

	
	font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL);
		g.setFont(font );
	g.setColor(255,0,0);
 	

  }

	public final void keyPressed(int keyCode) {

        int gameAction = getGameAction(keyCode);

	switch (gameAction)  
	{      
	case FIRE:  
	answerYes = true;
	answered = true;
	break;
	}
	
	if (keyCode == COMMAND_1 || keyCode == KEY_STAR)  
				{
					answerYes = true;
				answered = true;
		
		}
		
	// This test comes last, so a key that is both FIRE and COMMAND_2 ends as no.
	if ( keyCode == COMMAND_2 || keyCode == KEY_POUND)
		{
					answerYes = false;
				answered = true;
		}
	
	
if (answered) 
		{// an answer was given
          		if(answerYes)
				{
          				// muzikdurumu is set before start, so it stays true even if start throws
          				// into the empty catch; a no answer leaves muzikdurumu as it was.
          				parent.muzikdurumu = true;
						try
						{
			parent.musicPlayer.setLoopCount(-1); 
		parent.musicPlayer.start(); 
		parent.muzikdurumu = true;
						}
						catch (Exception ex) 
						{}
				}
				parent.introScreen.setFullScreenMode(true);
				
				parent.introScreen.resetState();
 				Display.getDisplay(parent).setCurrent(parent.introScreen);
		 		parent.introScreen.shownBefore = true;
		}
     
		
	}
	
	  /**
	   * Same scan as MenuCanvas.detectSoftKeys, but it fills this canvas's own fields.
	   */
	  private void detectSoftKeys() {
    
    COMMAND_1 = -6;
    COMMAND_2 = -7;
      for (int i = -127; i < 127; ++i) {
        boolean usable = true;
        try {
          getKeyName(i);
        } catch (Exception e) {
          usable = false;
        }
        if (usable) {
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
}
