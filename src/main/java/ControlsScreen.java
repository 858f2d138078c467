import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Controls help screen for the Gunshot game
 * Displays game control instructions to the player
 * Inherits from the MIDP Canvas class for custom drawing
 * The other text screens extend it with their own title and lines (loadText) and, where a key
 * leads elsewhere than the menu, their own goBack
 */

public class ControlsScreen  extends Canvas {                   


//########### CLASS VARIABLES ###########

    private Display display;             // Reference to the MIDP display system
    private int canvasWidth;             // Width of the drawing area
    private int canvasHeight;            // Height of the drawing area
    private Image backgroundImage;       // Main background image
    private Image bottomBarImage;        // Bottom decorative bar image
    private Image weaponImage;           // Weapon image for visual enhancement
    public Gunshot game  = null;        // Reference to the main game class   
    public int savedContinueHidden;      // The menu's continueHidden when this screen was opened
    private boolean layoutPending;       // Flag to apply layout changes on next paint
    private boolean dismissed;           // Flag to track if screen was exited properly
    public boolean shown;                // Flag to track if screen has been shown before
    protected String[] helpLines;                 // Content of control instructions 
	protected String title;               // Screen heading
   

//########### CONSTRUCTORS ###########

   public ControlsScreen(Gunshot g) {    
        game = g;                        
        display = Display.getDisplay(g);
		// This reads introScreen at construction time, so the Gunshot constructor must create
		// introScreen before this screen.
		this.savedContinueHidden = game.introScreen.continueHidden;
        shown = false;                   
        // The array size must match the number of lines that loadContent fills. paint draws every
        // entry, and a null entry would reach drawString.
        helpLines = new String[14];
		
    } 
	
    public final void resetState() {
        dismissed = false;               
        layoutPending = true;          
        // Content and images are reloaded on every resetState because keyPressed releases the
        // images. resetState must run before the next paint.
        loadContent();                   
		this.repaint();
	}

   
 // ########### PRIVATE METHOD LOADS THE CONTENT FOR THE CONTROLS SCREEN ###########

    private void loadContent() {
        loadText();
		
        try {
            // Load main background image
            backgroundImage = Image.createImage("/resimler/arkaplan.png");
            
            // Load bottom bar image
            bottomBarImage = Image.createImage("/resimler/altcubuk2.png");
            
            // Load weapon image for decoration
            weaponImage = Image.createImage("/resimler/silahnamlusu.png");
        } catch (IOException ioe) {
            // Display error if image loading fails
            Alert a = new Alert("Error:","Can't open image file.(1)",null,null);
            a.setTimeout(Alert.FOREVER);
            display.setCurrent(a);
            return;
        }
    }


    /**
     * Sets the title and the lines; the other text screens override it with their own.
     */
    protected void loadText() {
        // The text is kept as Unicode escapes so the source file encoding does not affect the
        // displayed characters.
        title = "\u041a\u041b\u0410\u0412";
        helpLines[0] = "\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f:";
        helpLines[1] = "\u0421\u0442\u0440\u0435\u043b\u043a\u0438 \u0434\u0436\u043e\u0439\u0441\u0442\u0438\u043a\u0430";
        helpLines[2] = "\u041e\u041a: \u041e\u0433\u043e\u043d\u044c";
        helpLines[3] = "\u0421\u043e\u0444\u04421/* : \u041c\u0435\u043d\u044e";
        helpLines[4] = "\u0421\u043e\u0444\u04422/# : \u0412\u044b\u0439\u0442\u0438";
        helpLines[5] = " ";
        helpLines[6] = "\u041f\u0440\u043e\u0439\u0434\u0438 \u0432\u0441\u0435 \u0437\u0442\u0430\u0436\u0438";
        helpLines[7] = "\u0442\u043e\u0431\u044b \u043e\u0434\u0435\u0440\u0436\u0430\u0442\u044c";
        helpLines[8] = "\u043f\u043e\u0431\u0435\u0434\u0443 \u0432 \u0438\u0433\u0440\u0435.";
        helpLines[9] = " ";
        helpLines[10] = "\u041d\u0430\u0439\u0434\u0438 \u0434\u0438\u0441\u043a";
        helpLines[11] = "\u043f\u0440\u0435\u0436\u0434\u0435";
        helpLines[12] = "\u0447\u0435\u043c \u043f\u043e\u043a\u0438\u043d\u0443\u0442\u044c";
        helpLines[13] = "\u0441\u0442\u0430\u043d\u0446\u0438\u044e.";
    }

//########### DRAWING AND RENDERING ###########
    
 
    public final void paint(Graphics g) { 
        // Get current screen dimensions
        canvasWidth = getWidth();
        canvasHeight = getHeight();

        // Set default drawing color to black
        g.setColor(0,0,0);
        
        // Draw tiled background image
        // Tiles across the entire canvas
        for(int i=0; i< (canvasWidth/backgroundImage.getWidth()+1) ; i++) {
            for(int j=0; j< (canvasHeight/backgroundImage.getHeight()+1) ; j++) {
                g.drawImage(backgroundImage,i*backgroundImage.getWidth(),j*backgroundImage.getHeight(),Graphics.TOP|Graphics.LEFT);
            }
        }
        
        // Scale bottom bar image to match screen width if needed
        if(layoutPending) {
            // The bar is scaled only once per layout pass. Scaling on every paint would rescale an
            // image that has already been scaled.
            bottomBarImage = MenuCanvas.scaleImage(bottomBarImage, canvasWidth, bottomBarImage.getHeight());
            shown = false;
            layoutPending = false;
        } 
        
        // Draw bottom bar image at bottom of screen
        g.drawImage(bottomBarImage,0, canvasHeight, Graphics.LEFT|Graphics.BOTTOM);
        
        // Draw weapon image in bottom right corner
        g.drawImage(weaponImage, canvasWidth, canvasHeight-bottomBarImage.getHeight(), Graphics.RIGHT|Graphics.BOTTOM);
        
        // Draw control instructions panel
        int prmptw = canvasWidth-20-20;  // Make panel slightly narrower than screen
        // The panel has a 20-pixel margin on the left, right and top, and 40 pixels at the bottom,
        // leaving room above the bottom bar.
        int prmpth = canvasHeight-20-40; // Make panel slightly shorter than screen
        
        // Fill prompt background with black
        g.fillRect(20,20,prmptw,prmpth);
        
        // Draw prompt border with gray color
        g.setColor(96, 96, 96);
        g.drawRect(20,20,prmptw,prmpth);
        

        // Show title at top of panel
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(192,192,192);
        g.drawString(title,canvasWidth/2, 20+5, Graphics.HCENTER|Graphics.TOP);
        // Draw each line of control instructions
        for(int i=0; i<helpLines.length;i++) {
            // The line pitch is the font baseline plus 2 pixels, starting 25 pixels below the
            // panel top, under the title. Fourteen lines need roughly 14 × (baseline + 2) pixels
            // of panel height.
            g.drawString(helpLines[i],canvasWidth/2, 20+25+(i*(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL).getBaselinePosition()+2)), Graphics.HCENTER|Graphics.TOP);
        }
        
    } 
    
//########### INPUT HANDLING ###########
    
    
    public void keyPressed (int keyCode) {
        // Set flags indicating clean exit
        dismissed = true;   
        goBack();
        
        // Release the images
        backgroundImage = null;
        bottomBarImage = null;
        weaponImage = null;
        layoutPending = true;
    }

    /**
     * Where a key leads: back to the menu, as it was when this screen was opened.
     */
    protected void goBack() {
        // Return to the menu screen
        game.introScreen.resetState();
        game.introScreen.setFullScreenMode(true);
        Display.getDisplay(game).setCurrent(game.introScreen);
        
        // Restore the menu's layout
        game.introScreen.continueHidden = savedContinueHidden;
        // This puts back the menu layout that was saved when the screen was opened.
        game.introScreen.offset = savedContinueHidden;
        game.introScreen.shownBefore = true;
    }
    
//########### MIDP CANVAS LIFECYCLE METHODS ###########
    public final void showNotify() { 
        // Called when the canvas is about to be displayed
        if(!shown) { 
            // The layout is redone whenever the screen is shown while the shown flag is false.
            // paint clears shown each time it applies the layout.
            layoutPending = true;
            // Restart music if it was playing before
            if (game.muzikdurumu) {   
                try {
                    // A loop count of -1 repeats the track indefinitely until it is stopped.
                    game.musicPlayer.setLoopCount(-1);
                    game.musicPlayer.start();
                    game.muzikdurumu = true;
                } catch (Exception e) {} 
            }
            
            // Repaint the screen
            repaint();
        }
    } 
    
    public final void hideNotify() { 
        // Called when the canvas is about to be hidden
        
        // Pause music if it's playing and we're exiting unexpectedly
        if (game.muzikdurumu && !dismissed) {
            try {
                game.musicPlayer.stop();
            } catch (Exception e) {}        
        }
        dismissed = false;               // Reset dismissed flag
    }
  
}

// End of ControlsScreen class
