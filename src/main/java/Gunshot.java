import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Main MIDlet class for the Gunshot game
 * This class serves as the entry point and manages all game components
 */
public class Gunshot extends MIDlet {
    // Audio elements
    public InputStream musicStream;
    public Player musicPlayer;

    // Game screens
    public MenuCanvas introScreen;         // Title/Intro screen
    public GameCanvas gameState;           // Main gameplay screen
    public LevelScreen levelScreen;        // Level display screen
    public ControlsScreen controlsScreen;  // Control instructions screen
    public PauseScreen pauseScreen;        // Pause menu screen
    public MusicPromptCanvas musicPromptCanvas;  // Music settings prompt
    public AboutScreen aboutScreen;        // About information screen
    public HelpScreen helpScreen;          // Help screen
    public HighScoreScreen highScoreScreen; // High score screen
    public GameOverScreen gameOverScreen;  // Game over screen

    // Game state flags
    public boolean muzikdurumu;     // Music state
    public boolean efektdurumu;      // Sound effects state
    public boolean oyunoynaniyor;   // Is game currently being played
    public boolean yenioyunbasladi; // Has a new game been started

    // Game data storage
    private RecordStore pauseDataStore = null;     // Stores pause state data
    private RecordStore pausedGameStore = null;    // Stores whether game is paused
    private RecordStore savedPauseDataStore = null; // Stores saved pause data
    public RecordStore durdurulanoyun = null;      // Stores whether game is paused

    // String variables for game state
    public String durdurmakaydi;
    public String alinandurdurmaverisi;

    public InputStream is;

    /**
     * Constructor - initializes all screen objects and game state
     */
    public Gunshot() {
        muzikdurumu = false;  // Music disabled by default
        efektdurumu = true;   // Sound effects enabled by default

        // Initialize all screen objects
        introScreen = new MenuCanvas(this);
        gameState = new GameCanvas(this);
        levelScreen = new LevelScreen(this);
        controlsScreen = new ControlsScreen(this);
        pauseScreen = new PauseScreen(this);
        musicPromptCanvas = new MusicPromptCanvas(this);
        aboutScreen = new AboutScreen(this);
        helpScreen = new HelpScreen(this);
        highScoreScreen = new HighScoreScreen(this);
        gameOverScreen = new GameOverScreen(this);

        // Initialize game state flags
        oyunoynaniyor = false;
        yenioyunbasladi = false;
    }

    /**
     * Called when application starts
     * Sets up the main elements and displays the music prompt, which leads on to the menu
     */
    public void startApp() {
        // Prepared before the pause check so the player exists before any screen's showNotify
        // tries to start it. If loading fails, musicPlayer stays null. A resumed startApp keeps
        // the player it has.
        if (musicPlayer == null)
            muzikcalariHazirla();      // Prepare music player
        // Must run before the menu is shown so the saved-game flag and data are known when the
        // menu is built.
        durdurmaKontrolu();        // Check for saved pause state

        musicPromptCanvas.setFullScreenMode(true);
        musicPromptCanvas.resetState();       // Set up the prompt
        Display.getDisplay(this).setCurrent(musicPromptCanvas);  // Display the prompt
    }

    /**
     * Prepares and initializes the music player
     */
    public void muzikcalariHazirla() {
        try {
            // Load music resource
            musicStream = this.getClass().getResourceAsStream("/sesler/muzik.mid");
            // Create player from stream
            musicPlayer = Manager.createPlayer(musicStream, "audio/midi");
            // Realizing and prefetching here moves the resource loading out of the first start()
            // call. Any failure leaves music unavailable rather than stopping the launch.
            musicPlayer.realize();  // Initialize player
            musicPlayer.prefetch();  // Prepare for playback
        } catch (Exception e) {
            // Ignore errors; music stays unavailable
        }
    }

    /**
     * Reads a saved paused game, if any, and resets the paused flag
     */
    public void durdurmaKontrolu() {
        // Default when no "DurdurulanOyun" store exists yet, so the parse below sees "0" and no
        // saved data is read.
        durdurmakaydi = "0";

        // Check if game is paused
        try {
            pausedGameStore = RecordStore.openRecordStore("DurdurulanOyun", false);
            byte[] recData = pausedGameStore.getRecord(1);
            durdurmakaydi = new String(recData, 0, recData.length);
            pausedGameStore.closeRecordStore();
        } catch (RecordStoreException e) {
            // Ignore errors; no paused game
        }

        // If game is paused, get the pause data
        if (Integer.parseInt(durdurmakaydi) == 1) {
            try {
                savedPauseDataStore = RecordStore.openRecordStore("DurdurmaVerileri", false);
                byte[] recData = savedPauseDataStore.getRecord(1);
                alinandurdurmaverisi = new String(recData, 0, recData.length);
                savedPauseDataStore.closeRecordStore();
            } catch (RecordStoreException e) {
                // Ignore errors
            }
        }

        // Reset pause state
        try {
            // The flag is cleared right after it is read, so a saved game is offered for this
            // launch only. pauseApp writes "1" again if it is still needed.
            durdurulanoyun = RecordStore.openRecordStore("DurdurulanOyun", false);
            String durdurmaayar = "0";
            byte[] durdurmaverisi = durdurmaayar.getBytes();
            durdurulanoyun.setRecord(1, durdurmaverisi, 0, durdurmaverisi.length);
            durdurulanoyun.closeRecordStore();
        } catch (RecordStoreException e) {
            try {
                // The fallback path runs when the store is missing. A new record store gives its
                // first added record ID 1, which is the ID that getRecord(1) and setRecord(1, ...)
                // use elsewhere.
                durdurulanoyun = RecordStore.openRecordStore("DurdurulanOyun", true);
                String durdurmaayar = "0";
                byte[] durdurmaverisi = durdurmaayar.getBytes();
                durdurulanoyun.addRecord(durdurmaverisi, 0, durdurmaverisi.length);
                durdurulanoyun.closeRecordStore();
            } catch (RecordStoreException e2) {
                // Ignore errors
            }
        }
        // Marks the session as running, but not as a freshly started game. pauseApp uses this pair
        // to tell a live game apart from a loaded save that has not been resumed yet.
        oyunoynaniyor = true;
        yenioyunbasladi = false;
    }

    /**
     * Called when the application is paused
     * Saves the running game's state and marks it as paused
     */
    public void pauseApp() {
        // Save game state if running
        if (oyunoynaniyor && yenioyunbasladi) {
            // Only a game started in this session is saved. The flag is written first, so the next
            // launch reads it and then the data store.
            try {
                durdurulanoyun = RecordStore.openRecordStore("DurdurulanOyun", false);
                String durdurmaayar = "1";
                byte[] durdurmaverisi = durdurmaayar.getBytes();
                durdurulanoyun.setRecord(1, durdurmaverisi, 0, durdurmaverisi.length);
                durdurulanoyun.closeRecordStore();
            } catch (RecordStoreException e) {
                try {
                    durdurulanoyun = RecordStore.openRecordStore("DurdurulanOyun", true);
                    String durdurmaayar = "1";
                    byte[] durdurmaverisi = durdurmaayar.getBytes();
                    durdurulanoyun.addRecord(durdurmaverisi, 0, durdurmaverisi.length);
                    durdurulanoyun.closeRecordStore();
                } catch (RecordStoreException e2) {
                }
            }

            // Format game data for saving
            String strlevel = gameState.level + "";
            if (gameState.level < 10) {
                strlevel = "0" + gameState.level;
            }
            String strhealth = gameState.health + "";
            if (gameState.health < 100) {
                strhealth = "0" + gameState.health;
            }
            // This check comes after the <100 check and overwrites its result, so one-digit values
            // get two zeros instead of one. Swapping the order would pad them wrongly.
            if (gameState.health < 10) {
                strhealth = "00" + gameState.health;
            }
            String strammo = gameState.ammo + "";
            if (gameState.ammo < 100) {
                strammo = "0" + gameState.ammo;
            }
            if (gameState.ammo < 10) {
                strammo = "00" + gameState.ammo;
            }
            // Grenades are not padded, so the layout holds only while the count is a single digit.
            String strgrenades = gameState.grenades + "";
            String strscore = gameState.score + "";
            if (gameState.score < 1000) {
                strscore = "0" + gameState.score;
            }
            if (gameState.score < 100) {
                strscore = "00" + gameState.score;
            }
            // The checks run from coarsest to finest, so the last matching one wins. For example,
            // a score of 7 ends as "0007".
            if (gameState.score < 10) {
                strscore = "000" + gameState.score;
            }

            // Combine all data into a single string
            String durdurmaverisi = strlevel + strhealth + strammo + strgrenades + strscore;

            // Save the data
            try {
                // The data store follows the same update-else-create pattern as the flag store. On
                // a first save, record 1 is created.
                pauseDataStore = RecordStore.openRecordStore("DurdurmaVerileri", false);
                byte[] byteData = durdurmaverisi.getBytes();
                pauseDataStore.setRecord(1, byteData, 0, byteData.length);
                pauseDataStore.closeRecordStore();
            } catch (RecordStoreException e) {
                try {
                    pauseDataStore = RecordStore.openRecordStore("DurdurmaVerileri", true);
                    byte[] byteData = durdurmaverisi.getBytes();
                    pauseDataStore.addRecord(byteData, 0, byteData.length);
                    pauseDataStore.closeRecordStore();
                } catch (RecordStoreException e2) {
                }
            }
        }

        // Keep the paused flag set while a saved game has not been resumed
        if (oyunoynaniyor && !yenioyunbasladi && durdurmakaydi.equals("1")) {
            try {
                durdurulanoyun = RecordStore.openRecordStore("DurdurulanOyun", false);
                String durdurmaayar = "1";
                byte[] durdurmaverisi = durdurmaayar.getBytes();
                durdurulanoyun.setRecord(1, durdurmaverisi, 0, durdurmaverisi.length);
                durdurulanoyun.closeRecordStore();
            } catch (RecordStoreException e) {
                try {
                    durdurulanoyun = RecordStore.openRecordStore("DurdurulanOyun", true);
                    String durdurmaayar = "1";
                    byte[] durdurmaverisi = durdurmaayar.getBytes();
                    durdurulanoyun.addRecord(durdurmaverisi, 0, durdurmaverisi.length);
                    durdurulanoyun.closeRecordStore();
                } catch (RecordStoreException e2) {
                }
            }



        }
    }

    /**
     * Writes a value as record 1 of the named store: updated where the store exists, else created
     */
    public void kayitYaz(String kayitadi, String deger) {
        byte[] veri = deger.getBytes();
        try {
            RecordStore kayit = RecordStore.openRecordStore(kayitadi, false);
            kayit.setRecord(1, veri, 0, veri.length);
            kayit.closeRecordStore();
        } catch (RecordStoreException e) {
            try {
                RecordStore kayit = RecordStore.openRecordStore(kayitadi, true);
                kayit.addRecord(veri, 0, veri.length);
                kayit.closeRecordStore();
            } catch (RecordStoreException e2) {
            }
        }
    }

    /**
     * Called when app is exited.
     * Stops the music player if it is playing
     * @param conditional unused
     */
    public void destroyApp(boolean conditional) {
        // Clean up music player if active
        if (muzikdurumu) {
            // The player is released only when the music flag is on. If the flag is off, the
            // player is not stopped or closed here.
            try {
                musicPlayer.stop();
                musicPlayer.close();
                musicPlayer = null;
                muzikdurumu = false;
            } catch (Exception e) {
                // Ignore errors
            }
        }


    }
}
