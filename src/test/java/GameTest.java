/*
 * Plays real games through Oyun: keys go through the emulator's display, so keyPressed and the
 * running loop thread both act on the game. Each test starts its own MIDlet with music off and
 * waits for each screen change before checking state.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The game played from the menu's NEW GAME entry, in MicroEmulator's Headless host.
 */
public class GameTest {

    @Test
    public void newGameMovesFiresThrowsAndShowsTheToolbar() throws Exception {
        Gunshot g = Oyun.menude(false);
        GameCanvas o = Oyun.yeniOyun(g);
        Oyun.yeniOyunDegerleri(o);
        assertTrue(g.yenioyunbasladi);
        // Level 1 places level + 2 enemies.
        assertEquals(3, o.dusmanlar.size());
        int x = o.px;
        // The player starts mid-field, so one step right moves him the full ADIM without clamping.
        Oyun.bas(g, Oyun.RIGHT);
        assertEquals(x + GameCanvas.ADIM, o.px);
        Oyun.bas(g, Oyun.FIRE);
        assertEquals(49, o.ammo);
        // Key '0' throws a grenade.
        Oyun.bas(g, '0');
        assertEquals(2, o.grenades);
        // the toolbar's text is drawn over the flat toolbar image
        Image ekran = Image.createImage(o.getWidth(), o.getHeight());
        // needpaint makes paint load its images. The status text is drawn 2 px above the bottom,
        // so the 12 rows starting 14 px up must contain black.
        o.needpaint = true;
        o.paint(ekran.getGraphics());
        int[] satir = new int[o.getWidth() * 12];
        ekran.getRGB(satir, 0, o.getWidth(), 0, o.getHeight() - 14, o.getWidth(), 12);
        boolean yazi = false;
        for (int i = 0; i < satir.length; i++) {
            yazi |= (satir[i] & 0xffffff) == 0;
        }
        assertTrue(yazi);
    }

    @Test
    public void aLevelIsPlayedThroughToTheNextWithItsBonuses() throws Exception {
        Gunshot g = Oyun.menude(false);
        GameCanvas o = Oyun.yeniOyun(g);
        // Only arrow keys are used, so the bonuses come out exactly: ammo 50 + 20 = 70 and
        // grenades 3 + 1 = 4.
        Oyun.seviyeyiGec(g);
        Oyun.bekle(g, g.levelScreen);
        assertEquals(2, o.level);
        assertEquals("2", g.levelScreen.helpLines[1]);
        assertTrue(o.score >= 100);
        assertEquals(70, o.ammo);
        assertEquals(4, o.grenades);
        // resume lays out the new level because seviyeBitti set yeniSeviye. That gives 2 + 2 = 4
        // enemies and a disk not yet taken.
        Oyun.bas(g, '5');
        Oyun.bekle(g, o);
        assertEquals(4, o.dusmanlar.size());
        assertFalse(o.diskAlindi);
    }

    @Test
    public void aLostGameKeepsTheBestScoreAndIsNoLongerOffered() throws Exception {
        Gunshot g = Oyun.menude(false);
        GameCanvas o = Oyun.yeniOyun(g);
        o.score = 70;
        // With health 10, one enemy bullet brings it to 0 and calls oyunBitti(false).
        o.health = 10;
        o.dusmanAtesi(new int[] {(o.px + 30) << 10, (o.py - 20) << 10});
        Oyun.bekle(g, g.gameOverScreen);
        assertEquals(0, o.health);
        assertFalse(g.gameOverScreen.kazandi);
        assertEquals(70, HighScoreScreen.enYuksekSkor());
        assertEquals("0", g.durdurmakaydi);
        assertFalse(g.yenioyunbasladi);
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bekle(g, g.introScreen);
        assertEquals(1, g.introScreen.continueHidden);
        // a lower score leaves the best one as it is
        o = Oyun.yeniOyun(g);
        o.score = 20;
        o.health = 10;
        // Score 20 is not above the stored 70, so the best score is not rewritten.
        o.dusmanAtesi(new int[] {(o.px - 30) << 10, (o.py + 4) << 10});
        Oyun.bekle(g, g.gameOverScreen);
        assertEquals(70, HighScoreScreen.enYuksekSkor());
    }

    @Test
    public void passingTheLastLevelWinsTheGame() throws Exception {
        Gunshot g = Oyun.menude(false);
        GameCanvas o = Oyun.yeniOyun(g);
        // At SON_SEVIYE, passing the door wins instead of leading to a level screen.
        o.level = GameCanvas.SON_SEVIYE;
        Oyun.seviyeyiGec(g);
        Oyun.bekle(g, g.gameOverScreen);
        assertTrue(g.gameOverScreen.kazandi);
        assertEquals(o.score, HighScoreScreen.enYuksekSkor());
        Oyun.bas(g, '#');
        Oyun.bekle(g, g.introScreen);
        Oyun.bas(g, Oyun.DOWN);
        Oyun.bas(g, Oyun.DOWN);
        Oyun.bas(g, Oyun.RIGHT);
        Oyun.bas(g, Oyun.FIRE);
        Oyun.bekle(g, g.highScoreScreen);
        // The high score screen shows enYuksekSkor as text in its second line.
        assertEquals(o.score + "", g.highScoreScreen.helpLines[1]);
    }
}
