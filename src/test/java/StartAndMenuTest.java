/*
 * Launches the MIDlet under the headless host and checks the music prompt, cursor moves from the
 * menu to its text screens, how the high-score screen reads its store, both ways of ending the
 * MIDlet, and music stopping while another Displayable covers the menu. kontrol is shared by the
 * text-screen test so each screen is checked the same way: open, leave, reopen from the same
 * entry.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * Start-up, the music prompt and the menu with its text screens, run in MicroEmulator's Headless host.
 */
public class StartAndMenuTest {

    @Test
    public void startsAtTheMusicPromptWithThePlayerReady() throws Exception {
        Gunshot g = Oyun.baslat();
        // Before the prompt is answered, the player is ready but not started, and the music flag
        // is off.
        assertEquals(Player.PREFETCHED, g.musicPlayer.getState());
        assertFalse(g.muzikdurumu);
    }

    @Test
    public void promptYesPlaysTheMusicAndShowsTheMenu() throws Exception {
        Gunshot g = Oyun.baslat();
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bekle(g, g.introScreen);
        assertTrue(g.muzikdurumu);
        assertEquals(Player.STARTED, g.musicPlayer.getState());
    }

    @Test
    public void promptOtherKeysWaitAndPoundGoesOnWithoutMusic() throws Exception {
        Gunshot g = Oyun.baslat();
        // DOWN and '1' leave the prompt showing; only '#' declines the music and moves on.
        Oyun.bas(g, Oyun.DOWN);
        Oyun.bas(g, '1');
        assertSame(g.musicPromptCanvas, Display.getDisplay(g).getCurrent());
        Oyun.bas(g, '#');
        Oyun.bekle(g, g.introScreen);
        assertFalse(g.muzikdurumu);
        assertEquals(Player.PREFETCHED, g.musicPlayer.getState());
    }

    @Test
    public void textScreensOpenFromTheirEntriesAndAnyKeyReturnsToTheSameEntry() throws Exception {
        Gunshot g = Oyun.menude(true);
        // the cursor starts on NEW GAME; RIGHT is ABOUT, then row two: CONTROLS, HELP; row three: HIGH SCORE
        Oyun.bas(g, Oyun.RIGHT);
        kontrol(g, g.aboutScreen);
        Oyun.bas(g, Oyun.DOWN);
        kontrol(g, g.helpScreen);
        Oyun.bas(g, Oyun.LEFT);
        kontrol(g, g.controlsScreen);
        Oyun.bas(g, Oyun.DOWN);
        Oyun.bas(g, Oyun.RIGHT);
        kontrol(g, g.highScoreScreen);
        // The stored score is shown on the second help line, "0" in this run.
        assertEquals("0", g.highScoreScreen.helpLines[1]);
        // Music keeps playing through every text screen.
        assertEquals(Player.STARTED, g.musicPlayer.getState());
    }

    /** Opens the screen under the cursor with FIRE, leaves it with a key, and opens it again with '*'. */
    private static void kontrol(Gunshot g, ControlsScreen ekran) throws Exception {
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bekle(g, ekran);
        // '7' is an arbitrary key for leaving; reopening with '*' shows the cursor stayed on the
        // entry, and SOFT2 then leaves as well.
        Oyun.bas(g, '7');
        Oyun.bekle(g, g.introScreen);
        Oyun.bas(g, '*');
        Oyun.bekle(g, ekran);
        Oyun.bas(g, Oyun.SOFT2);
        Oyun.bekle(g, g.introScreen);
    }

    @Test
    public void highScoreScreenReadsTheStoreEachTimeItIsShown() throws Exception {
        Gunshot g = Oyun.menude(false);
        g.kayitYaz("YuksekSkor", "1230");
        // resetState rereads the store, so a score written after launch appears without a restart.
        g.highScoreScreen.resetState();
        assertEquals("1230", g.highScoreScreen.helpLines[1]);
    }

    @Test
    public void menuSoft2EndsTheMidletWithTheMusicClosed() throws Exception {
        Gunshot g = Oyun.menude(true);
        // The player is captured before exit so its state can be checked once the MIDlet has
        // ended.
        Player p = g.musicPlayer;
        Oyun.bas(g, Oyun.SOFT2);
        assertTrue(Oyun.bitti(g));
        assertEquals(Player.CLOSED, p.getState());
    }

    @Test
    public void exitEntryReleasesTheMusicRunsPauseAppAndEnds() throws Exception {
        Gunshot g = Oyun.menude(true);
        Player p = g.musicPlayer;
        // a game saved earlier in this launch is kept by pauseApp for the next one
        g.durdurmakaydi = "1";
        // DOWN, RIGHT, RIGHT reaches the third entry of row two, the exit entry.
        Oyun.bas(g, Oyun.DOWN);
        Oyun.bas(g, Oyun.RIGHT);
        Oyun.bas(g, Oyun.RIGHT);
        Oyun.bas(g, Oyun.FIRE);
        assertTrue(Oyun.bitti(g));
        assertEquals(Player.CLOSED, p.getState());
        // The flag set only in memory must be in DurdurulanOyun, written by pauseApp on exit.
        RecordStore kayit = RecordStore.openRecordStore("DurdurulanOyun", false);
        assertEquals("1", new String(kayit.getRecord(1)));
        kayit.closeRecordStore();
    }

    @Test
    public void musicStopsWhileTheMenuIsHiddenByAnotherDisplayable() throws Exception {
        Gunshot g = Oyun.menude(true);
        // While any other Displayable is current, the music drops to PREFETCHED, and it restarts
        // once the menu is shown again.
        Alert gelen = new Alert("call");
        Display.getDisplay(g).setCurrent(gelen);
        Oyun.bekle(g, gelen);
        Oyun.calar(g, Player.PREFETCHED);
        Display.getDisplay(g).setCurrent(g.introScreen);
        Oyun.bekle(g, g.introScreen);
        Oyun.calar(g, Player.STARTED);
    }
}
