import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;

/**
 * Test helper: starts the MIDlet in MicroEmulator's Headless host, presses keys as the default
 * device sends them and waits for the screens to change.
 */
final class Oyun {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

    /** Starts the MIDlet (extra host arguments first) and waits for the music prompt. */
    static Gunshot baslat(String... hostArgumanlari) throws Exception {
        String[] args = new String[hostArgumanlari.length + 2];
        System.arraycopy(hostArgumanlari, 0, args, 0, hostArgumanlari.length);
        args[hostArgumanlari.length] = "--usesystemclassloader";
        args[hostArgumanlari.length + 1] = "Gunshot";
        org.microemu.app.Headless.main(args);
        Gunshot g = (Gunshot) MIDletBridge.getCurrentMIDlet();
        bekle(g, g.musicPromptCanvas);
        return g;
    }

    /** Starts the MIDlet and answers the music prompt with Soft1 (music) or Soft2 (none). */
    static Gunshot menude(boolean muzik, String... hostArgumanlari) throws Exception {
        Gunshot g = baslat(hostArgumanlari);
        bas(g, muzik ? SOFT1 : SOFT2);
        bekle(g, g.introScreen);
        return g;
    }

    /** From a fresh menu: NEW GAME, the entry under the cursor. */
    static GameCanvas yeniOyun(Gunshot g) throws Exception {
        bas(g, FIRE);
        bekle(g, g.gameState);
        return g.gameState;
    }

    /** Presses a key on the current screen, as the host does, and lets it repaint: the menu reads what its last paint set. */
    static void bas(Gunshot g, int tus) throws InterruptedException {
        MIDletBridge.getMIDletAccess(g).getDisplayAccess().keyPressed(tus);
        Thread.sleep(60);
    }

    /** Waits until d is the current screen. */
    static void bekle(Gunshot g, Displayable d) throws InterruptedException {
        for (int i = 0; i < 150 && Display.getDisplay(g).getCurrent() != d; i++) {
            Thread.sleep(20);
        }
        if (Display.getDisplay(g).getCurrent() != d) {
            throw new AssertionError("not shown: " + d + ", current: " + Display.getDisplay(g).getCurrent());
        }
    }

    /** The values a new game starts with. */
    static void yeniOyunDegerleri(GameCanvas o) {
        org.junit.Assert.assertEquals(1, o.level);
        org.junit.Assert.assertEquals(100, o.health);
        org.junit.Assert.assertEquals(50, o.ammo);
        org.junit.Assert.assertEquals(3, o.grenades);
        org.junit.Assert.assertEquals(0, o.score);
    }

    /** Walks the player with the arrow keys until he stands within a step of (x, y) or the game is left. */
    static void yuru(Gunshot g, int x, int y) throws InterruptedException {
        GameCanvas o = g.gameState;
        for (int i = 0; i < 100 && Math.abs(o.px - x) >= GameCanvas.ADIM && Display.getDisplay(g).getCurrent() == o; i++) {
            bas(g, o.px < x ? RIGHT : LEFT);
        }
        for (int i = 0; i < 100 && Math.abs(o.py - y) >= GameCanvas.ADIM && Display.getDisplay(g).getCurrent() == o; i++) {
            bas(g, o.py < y ? DOWN : UP);
        }
    }

    /** Plays the level through: to the disk, then up to the door. */
    static void seviyeyiGec(Gunshot g) throws InterruptedException {
        GameCanvas o = g.gameState;
        yuru(g, o.diskX, o.diskY);
        Thread.sleep(3 * GameCanvas.TEMPO);
        org.junit.Assert.assertTrue(o.diskAlindi);
        yuru(g, o.genislik / 2, GameCanvas.BOY);
    }

    /** Waits until the music player is in the state, as the screens' notifications come a moment later. */
    static void calar(Gunshot g, int durum) throws InterruptedException {
        for (int i = 0; i < 150 && g.musicPlayer.getState() != durum; i++) {
            Thread.sleep(20);
        }
        org.junit.Assert.assertEquals(durum, g.musicPlayer.getState());
    }

    /** Whether the MIDlet has ended and the host's launcher took its place. */
    static boolean bitti(Gunshot g) {
        return MIDletBridge.getCurrentMIDlet() != g;
    }
}
