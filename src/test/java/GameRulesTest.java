/*
 * Checks GameCanvas's rules by calling seviyeKur, adim, ates, bomba and dusmanAtesi directly on
 * canvases that are never shown. No loop thread runs, so a tick happens only when a test calls
 * adim, and positions stay where the test puts them. Each test builds a fresh canvas through
 * oyun(), with no enemies but those that dusman() places, on the one Gunshot that baslat starts.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the game rests on, stepped by hand on a game that is not shown, and TrigTables.
 */
public class GameRulesTest {

    private static Gunshot g;

    @BeforeClass
    public static void baslat() throws Exception {
        // Soft2 answers the music prompt, so no music plays while the tests run.
        g = Oyun.menude(false);
    }

    /** A laid-out level with no enemies, the player facing up. */
    private static GameCanvas oyun() {
        GameCanvas o = new GameCanvas(g);
        // seviyeKur takes the field size from the canvas and the toolbar height, and puts the
        // player at the bottom centre, facing up.
        o.seviyeKur();
        o.dusmanlar.removeAllElements();
        return o;
    }

    private static int[] dusman(GameCanvas o, int dx, int dy) {
        // Positions are shifted left by 10 to match the enemies' scale.
        int[] d = {(o.px + dx) << 10, (o.py + dy) << 10};
        o.dusmanlar.addElement(d);
        return d;
    }

    @Test
    public void noShotWithoutAmmoAndNoGrenadeWithoutGrenades() {
        GameCanvas o = oyun();
        dusman(o, 10, 0);
        o.ammo = 0;
        o.grenades = 0;
        // With zero ammo and zero grenades, ates and bomba do nothing.
        o.ates();
        o.bomba();
        assertEquals(0, o.mermiler.size());
        assertEquals(1, o.dusmanlar.size());
        assertEquals(0, o.ammo);
        assertEquals(0, o.grenades);
    }

    @Test
    public void aHitEnemyIsRemovedAndScores() {
        GameCanvas o = oyun();
        // The bullet flies up 6 px a tick while the enemy closes half a pixel a tick, so they meet
        // after about 10 ticks, well within the cap of 20.
        dusman(o, 0, -60);
        o.ates();
        for (int i = 0; i < 20 && o.dusmanlar.size() > 0; i++) {
            o.adim();
        }
        assertEquals(0, o.dusmanlar.size());
        assertEquals(10, o.score);
        assertEquals(49, o.ammo);
    }

    @Test
    public void enemyBulletsReachThePlayerFromEverySideAndCostHealth() {
        // With no enemies on the field, nothing else can fire, so health must drop by exactly 10.
        // That holds only if hedefe's un-mirroring aims each bullet toward the player.
        int[][] yerler = {{50, 0}, {-50, 0}, {0, 50}, {0, -50}, {40, 30}, {-40, 30}, {40, -30}, {-30, -40}, {45, -10}, {-10, 45}};
        for (int i = 0; i < yerler.length; i++) {
            GameCanvas o = oyun();
            o.px = o.genislik / 2;
            o.py = o.alanH / 2;
            o.dusmanAtesi(new int[] {(o.px + yerler[i][0]) << 10, (o.py + yerler[i][1]) << 10});
            for (int t = 0; t < 40 && o.dusmanMermileri.size() > 0; t++) {
                o.adim();
            }
            assertEquals("from " + yerler[i][0] + "," + yerler[i][1], 90, o.health);
        }
    }

    @Test
    public void theGrenadeDestroysEnemiesWithinItsRadiusOnly() {
        GameCanvas o = oyun();
        o.px = o.genislik / 2;
        o.py = o.alanH / 2;
        // bomba measures with approxMagnitude, which reads an axis distance of 100 as 96 (see the
        // last assertion). So 38 px counts as inside the radius of 40, while 44 px and the
        // diagonal (-36, 36) fall outside it.
        int r = GameCanvas.YARICAP;
        dusman(o, r - 2, 0);
        dusman(o, 0, -(r - 2));
        dusman(o, -(r - 14), r - 14);
        int[] uzak1 = dusman(o, r + 4, 0);
        int[] uzak2 = dusman(o, -(r - 4), r - 4);
        o.bomba();
        assertEquals(2, o.grenades);
        assertEquals(2, o.dusmanlar.size());
        assertTrue(o.dusmanlar.contains(uzak1));
        assertTrue(o.dusmanlar.contains(uzak2));
    }

    @Test
    public void theDoorNeedsTheDiskAndItsBonusesAreCapped() throws Exception {
        GameCanvas o = oyun();
        o.px = o.genislik / 2;
        o.py = GameCanvas.BOY / 2;
        // The disk lies at least 2 * BOY from the top, so at py = 4 the player cannot pick it up,
        // and the door does nothing.
        o.adim();
        assertEquals(1, o.level);
        o.ammo = 990;
        o.grenades = 9;
        o.diskAlindi = true;
        // 990 + 20 ammo is capped at 999, and 9 + 1 grenades at 9. seviyeBitti also switches the
        // shared display to the level screen.
        o.adim();
        assertEquals(2, o.level);
        assertEquals(999, o.ammo);
        assertEquals(9, o.grenades);
        assertEquals(100, o.score);
    }

    @Test
    public void trigTablesAsTheirCommentsState() {
        TrigTables t = new TrigTables();
        // normalizeAngle wraps into 0..359. The tables hold values scaled by 1024.
        assertEquals(330, TrigTables.normalizeAngle(-30));
        assertEquals(40, TrigTables.normalizeAngle(400));
        assertEquals(359, TrigTables.normalizeAngle(359));
        assertEquals(0, TrigTables.normalizeAngle(-360));
        assertEquals(40, t.addAngles(350, 50));
        assertEquals(1024, t.sineTable[90]);
        assertEquals(-1024, t.cosineTable[180]);
        // angleOf is mirrored about 180: (1, 0) gives 180, (0, 1) stays 90
        assertEquals(180, t.angleOf(1, 0));
        assertEquals(0, t.angleOf(-1, 0));
        assertEquals(90, t.angleOf(0, 1));
        assertEquals(270, t.angleOf(0, -1));
        assertEquals(135, t.angleOf(10, 10));
        assertEquals(180, t.angleOf(0, 0));
        // approxMagnitude is exact for 3-4-5 but approximate along an axis.
        assertEquals(5, TrigTables.approxMagnitude(3, 4));
        assertEquals(5, TrigTables.approxMagnitude(-4, -3));
        assertEquals(96, TrigTables.approxMagnitude(0, 100));
    }
}
