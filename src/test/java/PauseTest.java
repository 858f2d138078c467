/*
 * Drives the Gunshot MIDlet through its pause screen under the headless host. The tests check that
 * the pause entries switch the music and effects flags, that '*' resumes play, and that '#' and
 * SOFT2 lead back to the menu or end the MIDlet. They also check that the saved-game records
 * written to the record stores read back into a GameCanvas. The private helpers share no state:
 * devamEt relies on menuCizildi before choosing CONTINUE, kayit reads the first record of a named
 * store, and sil empties a directory tree from the bottom up.
 */
import static org.junit.Assert.*;

import java.io.File;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The pause menu, leaving and saving the game, and CONTINUE, in MicroEmulator's Headless host.
 */
public class PauseTest {

    @Test
    public void pauseFromTheGameSwitchesMusicAndEffectsAndGoesOnWithTheGame() throws Exception {
        Gunshot g = Oyun.menude(true);
        GameCanvas o = Oyun.yeniOyun(g);
        Oyun.bas(g, Oyun.SOFT1);
        Oyun.bekle(g, g.pauseScreen);
        // Opened from the game, so menudenAcildi is false, and the later '*' is expected to return
        // to the canvas rather than the menu.
        assertFalse(g.pauseScreen.menudenAcildi);
        Oyun.bas(g, Oyun.FIRE);
        assertFalse(g.muzikdurumu);
        // The first FIRE switches music off; the player is expected to fall back to PREFETCHED
        // rather than close.
        Oyun.calar(g, Player.PREFETCHED);
        Oyun.bas(g, Oyun.DOWN);
        Oyun.bas(g, Oyun.FIRE);
        assertFalse(g.efektdurumu);
        // After DOWN the "> " marker sits on the second help line, the entry whose FIRE cleared
        // efektdurumu.
        assertTrue(g.pauseScreen.helpLines[1].startsWith("> "));
        Oyun.bas(g, '*');
        Oyun.bekle(g, o);
        // tik is sampled, then must grow within five TEMPO periods, which shows the game loop runs
        // again after '*'.
        int tik = o.tik;
        Thread.sleep(5 * GameCanvas.TEMPO);
        assertTrue(o.tik > tik);
        // Music stays off after resuming, because the toggle made on the pause screen is kept.
        assertEquals(Player.PREFETCHED, g.musicPlayer.getState());
    }

    @Test
    public void pauseFromTheMenuReturnsToTheMenu() throws Exception {
        // Two DOWN presses from NEW GAME reach the entry that opens the same pause screen, this
        // time flagged as opened from the menu.
        Gunshot g = Oyun.menude(false);
        Oyun.bas(g, Oyun.DOWN);
        Oyun.bas(g, Oyun.DOWN);
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bekle(g, g.pauseScreen);
        assertTrue(g.pauseScreen.menudenAcildi);
        Oyun.bas(g, Oyun.FIRE);
        assertTrue(g.muzikdurumu);
        Oyun.calar(g, Player.STARTED);
        Oyun.bas(g, Oyun.SOFT2);
        Oyun.bekle(g, g.introScreen);
        // No game was played, so nothing is marked as kept.
        assertEquals("0", g.durdurmakaydi);
        // The cursor stayed on the same entry, so FIRE reopens the pause screen, and here SOFT1
        // also returns to the menu.
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bekle(g, g.pauseScreen);
        Oyun.bas(g, Oyun.SOFT1);
        Oyun.bekle(g, g.introScreen);
    }

    @Test
    public void leavingTheGameForTheMenuKeepsItAsContinue() throws Exception {
        Gunshot g = Oyun.menude(false);
        GameCanvas o = Oyun.yeniOyun(g);
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bas(g, Oyun.SOFT1);
        Oyun.bekle(g, g.pauseScreen);
        Oyun.bas(g, '#');
        Oyun.bekle(g, g.introScreen);
        // '#' leaves the game for the menu and marks it as kept with "1".
        assertEquals("1", g.durdurmakaydi);
        devamEt(g);
        // The very same canvas object comes back, not a new game; ammo shows the FIRE made before
        // pausing.
        assertSame(o, g.gameState);
        assertEquals(49, o.ammo);
    }

    @Test
    public void exitFromTheGameSavesItAndContinueResumesItAfterARelaunch() throws Exception {
        // Clearing the host's directory under the home folder makes the file-backed stores start
        // empty, so the flag read after relaunch can only come from this run.
        sil(new File(System.getProperty("user.home"), ".microemulator"));
        // With "--rms file" the stores persist on disk and survive the relaunch below.
        Gunshot g = Oyun.menude(false, "--rms", "file");
        GameCanvas o = Oyun.yeniOyun(g);
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bas(g, '0');
        // Fields are set directly after the key presses, so the saved values are known in advance.
        o.level = 3;
        o.health = 70;
        o.score = 250;
        Oyun.bas(g, Oyun.SOFT2);
        assertTrue(Oyun.bitti(g));

        g = Oyun.menude(false, "--rms", "file");
        assertEquals("1", g.durdurmakaydi);
        // the host pauses the MIDlet before the save is resumed: the save stays offered
        MIDletBridge.getMIDletAccess(g).pauseApp();
        assertEquals("1", kayit("DurdurulanOyun"));
        // Ammo, grenades and the enemy count were not set by hand; they must come back as the
        // presses at the start of the game left them.
        o = devamEt(g);
        assertEquals(3, o.level);
        assertEquals(70, o.health);
        assertEquals(49, o.ammo);
        assertEquals(2, o.grenades);
        assertEquals(250, o.score);
        assertEquals(5, o.dusmanlar.size());
    }

    @Test
    public void pauseAppWhilePlayingSavesTheLayoutThatReadsBack() throws Exception {
        Gunshot g = Oyun.menude(false);
        GameCanvas o = Oyun.yeniOyun(g);
        Oyun.bas(g, Oyun.FIRE);
        // the pause menu stops the enemies, so the values stay as they are set
        Oyun.bas(g, Oyun.SOFT1);
        // pauseApp is called through the host bridge, as the host would call it.
        MIDletBridge.getMIDletAccess(g).pauseApp();
        assertEquals("1", kayit("DurdurulanOyun"));
        // The saved layout is compared verbatim as a string.
        assertEquals("0110004930000", kayit("DurdurmaVerileri"));
        // one, two and three digits
        int[][] degerler = {{7, 5, 0, 0, 3}, {12, 80, 999, 9, 123456}, {99, 100, 42, 1, 58}};
        for (int i = 0; i < degerler.length; i++) {
            o.level = degerler[i][0];
            o.health = degerler[i][1];
            o.ammo = degerler[i][2];
            o.grenades = degerler[i][3];
            o.score = degerler[i][4];
            // Each round rewrites the record, and a fresh GameCanvas parses it. All five values
            // must survive, including the six-digit score and the three-digit ammo.
            g.pauseApp();
            GameCanvas okunan = new GameCanvas(g);
            okunan.kayitliOyunuAl(kayit("DurdurmaVerileri"));
            assertArrayEquals(degerler[i], new int[] {okunan.level, okunan.health, okunan.ammo, okunan.grenades, okunan.score});
        }
    }

    @Test
    public void newGameIgnoresASave() throws Exception {
        Gunshot g = Oyun.baslat();
        // A save is planted by hand before the menu is reached.
        g.durdurmakaydi = "1";
        g.alinandurdurmaverisi = "0405012304321";
        Oyun.bas(g, Oyun.SOFT2);
        Oyun.bekle(g, g.introScreen);
        menuCizildi(g);
        Oyun.bas(g, Oyun.RIGHT);
        GameCanvas o = Oyun.yeniOyun(g);
        Oyun.yeniOyunDegerleri(o);
        // Starting a new game clears the kept-game flag to "0".
        assertEquals("0", g.durdurmakaydi);
    }

    /** CONTINUE: the first entry once the menu has drawn its full top row. */
    private static GameCanvas devamEt(Gunshot g) throws Exception {
        menuCizildi(g);
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bekle(g, g.gameState);
        return g.gameState;
    }

    private static void menuCizildi(Gunshot g) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, until continueHidden reaches 0; the
        // assertion fails if the top row never finishes drawing.
        for (int i = 0; i < 100 && g.introScreen.continueHidden != 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, g.introScreen.continueHidden);
    }

    private static String kayit(String ad) throws Exception {
        // Passing false means the store must already exist; record id 1 is the first record added
        // to it.
        RecordStore kayit = RecordStore.openRecordStore(ad, false);
        String deger = new String(kayit.getRecord(1));
        kayit.closeRecordStore();
        return deger;
    }

    private static void sil(File f) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // children go first because File.delete fails on a non-empty directory.
        File[] icindekiler = f.listFiles();
        for (int i = 0; icindekiler != null && i < icindekiler.length; i++) {
            sil(icindekiler[i]);
        }
        f.delete();
    }
}
