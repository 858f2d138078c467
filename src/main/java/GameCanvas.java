import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

/**
 * The game: the player walks the field above the toolbar, shoots the enemies, picks up the level's
 * disk and leaves through the door at the top edge. Passing the last level wins, losing all health
 * loses. A thread steps the game and repaints it while the screen is shown.
 */
public final class GameCanvas extends Canvas implements Runnable {

    static final int BOY = 8;              // size of the player and the enemies, in pixels
    static final int ADIM = 4;             // the player's step
    static final int MERMI_HIZI = 6;       // the player's bullets, pixels a tick
    static final int DUSMAN_MERMI_HIZI = 3;
    static final int ATES_SANSI = 150;     // an enemy fires once in so many ticks, on average
    static final int YARICAP = 40;         // the grenade's radius
    static final int KAPI = 24;            // the door's width
    static final int SON_SEVIYE = 5;
    static final int TEMPO = 50;           // milliseconds a tick

    public boolean needpaint;
    public int level;
    public int health;
    public int ammo;
    public int grenades;
    public int score;

    private Gunshot parent;
    private TrigTables trig = new TrigTables();
    private Random rastgele = new Random();
    private Image imgbackgndIm;
    private Image imgtoolbar;
    private int cubukH;                    // the toolbar's height
    private volatile Thread dongu;         // the game loop; set to null to end it
    private boolean birakildi;             // the game itself switched screens, so the music goes on
    private boolean yeniSeviye;            // the level is laid out when the game is next shown
    int tik;                               // ticks played
    private int patlama;                   // ticks the grenade's blast stays drawn

    // The field and the player's centre and facing, in pixels.
    int genislik, alanH;
    int px, py, yonX, yonY;
    int diskX, diskY;
    boolean diskAlindi;
    // Enemies {x, y} and bullets {x, y, dx, dy} hold pixels shifted left by 10, the tables' scale.
    Vector dusmanlar = new Vector();
    Vector mermiler = new Vector();
    Vector dusmanMermileri = new Vector();

    public GameCanvas(Gunshot m) {
        parent = m;
        level = 1;
        health = 100;
        ammo = 50;
        grenades = 3;
        score = 0;
        yeniSeviye = true;
        try {
            cubukH = Image.createImage("/resimler/altcubuk2.png").getHeight();
        } catch (IOException ioe) {}
    }

    /**
     * Called each time the game is shown: takes up a saved game once, lays out a new level and
     * (re)starts the game loop.
     */
    public void resetState() {
        // A game saved in an earlier launch is resumed by CONTINUE only while no game has run yet.
        if (!parent.yenioyunbasladi && parent.durdurmakaydi.equals("1") && parent.alinandurdurmaverisi != null) {
            kayitliOyunuAl(parent.alinandurdurmaverisi);
            parent.alinandurdurmaverisi = null;
        }
        parent.yenioyunbasladi = true;
        if (yeniSeviye) {
            seviyeKur();
        }
        birakildi = false;
        donguyuBaslat();
    }

    /**
     * Shows the game again where it was left (from the pause menu or the level screen).
     */
    public void resume() {
        needpaint = true;
        setFullScreenMode(true);
        Display.getDisplay(parent).setCurrent(this);
        resetState();
    }

    /**
     * Reads pauseApp's layout: level (2 digits), health (3), ammo (3), grenades (1), score (the rest).
     */
    void kayitliOyunuAl(String veri) {
        level = Integer.parseInt(veri.substring(0, 2));
        health = Integer.parseInt(veri.substring(2, 5));
        ammo = Integer.parseInt(veri.substring(5, 8));
        grenades = Integer.parseInt(veri.substring(8, 9));
        score = Integer.parseInt(veri.substring(9));
        yeniSeviye = true;
    }

    /**
     * Places the player at the bottom, level + 2 enemies in the upper half and the disk.
     */
    synchronized void seviyeKur() {
        genislik = getWidth();
        alanH = getHeight() - cubukH;
        px = genislik / 2;
        py = alanH - BOY;
        yonX = 0;
        yonY = -1;
        dusmanlar.removeAllElements();
        mermiler.removeAllElements();
        dusmanMermileri.removeAllElements();
        for (int i = 0; i < level + 2; i++) {
            dusmanlar.addElement(new int[] {(BOY + rastgele.nextInt(genislik - 2 * BOY)) << 10,
                                            (2 * BOY + rastgele.nextInt(alanH / 2)) << 10});
        }
        diskX = BOY + rastgele.nextInt(genislik - 2 * BOY);
        diskY = 2 * BOY + rastgele.nextInt(alanH - 4 * BOY);
        diskAlindi = false;
        yeniSeviye = false;
    }

    private void donguyuBaslat() {
        if (dongu == null) {
            dongu = new Thread(this);
            dongu.start();
        }
    }

    public void run() {
        while (dongu == Thread.currentThread()) {
            adim();
            repaint();
            try {
                Thread.sleep(TEMPO);
            } catch (InterruptedException e) {}
        }
    }

    /**
     * One tick: bullets fly and hit, enemies walk toward the player and now and then fire, the
     * disk is picked up and the door is checked.
     */
    synchronized void adim() {
        tik++;
        if (patlama > 0) {
            patlama--;
        }
        for (int i = mermiler.size() - 1; i >= 0; i--) {
            int[] m = (int[]) mermiler.elementAt(i);
            m[0] += m[2];
            m[1] += m[3];
            boolean vurdu = false;
            for (int j = dusmanlar.size() - 1; j >= 0 && !vurdu; j--) {
                int[] d = (int[]) dusmanlar.elementAt(j);
                if (vurur(m, d[0] >> 10, d[1] >> 10)) {
                    dusmanlar.removeElementAt(j);
                    score += 10;
                    vurdu = true;
                }
            }
            if (vurdu || alanDisi(m)) {
                mermiler.removeElementAt(i);
            }
        }
        for (int j = 0; j < dusmanlar.size(); j++) {
            int[] d = (int[]) dusmanlar.elementAt(j);
            // Enemies walk half a pixel a tick and stop when they stand at the player.
            if (tik % 2 == 0 && TrigTables.approxMagnitude(px - (d[0] >> 10), py - (d[1] >> 10)) > BOY) {
                int[] yol = hedefe(d, 1);
                d[0] += yol[2];
                d[1] += yol[3];
            }
            if (rastgele.nextInt(ATES_SANSI) == 0) {
                dusmanAtesi(d);
            }
        }
        for (int i = dusmanMermileri.size() - 1; i >= 0; i--) {
            int[] m = (int[]) dusmanMermileri.elementAt(i);
            m[0] += m[2];
            m[1] += m[3];
            if (vurur(m, px, py)) {
                dusmanMermileri.removeElementAt(i);
                health -= 10;
                if (health <= 0) {
                    health = 0;
                    oyunBitti(false);
                    return;
                }
            } else if (alanDisi(m)) {
                dusmanMermileri.removeElementAt(i);
            }
        }
        if (Math.abs(px - diskX) < BOY && Math.abs(py - diskY) < BOY) {
            diskAlindi = true;
        }
        if (diskAlindi && py <= BOY && Math.abs(px - genislik / 2) <= KAPI / 2) {
            seviyeBitti();
        }
    }

    /**
     * A bullet from enemy d aimed at the player.
     */
    void dusmanAtesi(int[] d) {
        dusmanMermileri.addElement(hedefe(d, DUSMAN_MERMI_HIZI));
    }

    /**
     * {x, y, dx, dy} from d toward the player at hiz pixels a tick. angleOf returns its angle
     * mirrored about 180 degrees: the sine keeps its sign, the cosine is negated back.
     */
    private int[] hedefe(int[] d, int hiz) {
        int aci = trig.angleOf(px - (d[0] >> 10), py - (d[1] >> 10));
        return new int[] {d[0], d[1], -trig.cosineTable[aci] * hiz, trig.sineTable[aci] * hiz};
    }

    /**
     * Whether bullet m is within the body of whoever stands at (x, y).
     */
    private static boolean vurur(int[] m, int x, int y) {
        return Math.abs((m[0] >> 10) - x) <= BOY / 2 && Math.abs((m[1] >> 10) - y) <= BOY / 2;
    }

    private boolean alanDisi(int[] m) {
        return m[0] < 0 || m[1] < 0 || m[0] >> 10 > genislik || m[1] >> 10 > alanH;
    }

    synchronized void ates() {
        if (ammo > 0) {
            ammo--;
            mermiler.addElement(new int[] {px << 10, py << 10, yonX * MERMI_HIZI << 10, yonY * MERMI_HIZI << 10});
            efekt(84);
        }
    }

    /**
     * The grenade destroys every enemy within YARICAP of the player.
     */
    synchronized void bomba() {
        if (grenades > 0) {
            grenades--;
            for (int j = dusmanlar.size() - 1; j >= 0; j--) {
                int[] d = (int[]) dusmanlar.elementAt(j);
                if (TrigTables.approxMagnitude((d[0] >> 10) - px, (d[1] >> 10) - py) <= YARICAP) {
                    dusmanlar.removeElementAt(j);
                }
            }
            patlama = 4;
            efekt(40);
        }
    }

    private void efekt(int nota) {
        if (parent.efektdurumu) {
            try {
                Manager.playTone(nota, 100, 100);
            } catch (Exception e) {}
        }
    }

    private void yuru(int x, int y) {
        yonX = x;
        yonY = y;
        px = Math.max(BOY / 2, Math.min(genislik - BOY / 2, px + x * ADIM));
        py = Math.max(BOY / 2, Math.min(alanH - BOY / 2, py + y * ADIM));
    }

    /**
     * The door with the disk: the level's bonuses, then the next level or, after the last, the win.
     */
    private void seviyeBitti() {
        score += 100;
        ammo = Math.min(ammo + 20, 999);
        grenades = Math.min(grenades + 1, 9);
        if (level == SON_SEVIYE) {
            oyunBitti(true);
            return;
        }
        level++;
        yeniSeviye = true;
        birak(parent.levelScreen);
    }

    /**
     * Keeps the best score, takes the finished game off the menu and shows the end screen.
     */
    private void oyunBitti(boolean kazandi) {
        if (score > HighScoreScreen.enYuksekSkor()) {
            parent.kayitYaz("YuksekSkor", score + "");
        }
        parent.durdurmakaydi = "0";
        parent.yenioyunbasladi = false;
        parent.kayitYaz("DurdurulanOyun", "0");
        parent.gameOverScreen.kazandi = kazandi;
        birak(parent.gameOverScreen);
    }

    /**
     * Leaves the game for another screen: the loop ends, the images are let go and the music goes on.
     */
    private void birak(ControlsScreen sonraki) {
        dongu = null;
        birakildi = true;
        imgbackgndIm = null;
        imgtoolbar = null;
        needpaint = true;
        sonraki.resetState();
        sonraki.setFullScreenMode(true);
        Display.getDisplay(parent).setCurrent(sonraki);
    }

    public void keyPressed(int keyCode) {
        if (keyCode == MenuCanvas.COMMAND_1 || keyCode == KEY_STAR) {
            parent.pauseScreen.menudenAcildi = false;
            birak(parent.pauseScreen);
        } else if (keyCode == MenuCanvas.COMMAND_2 || keyCode == KEY_POUND) {
            dongu = null;
            parent.introScreen.cikisYap();
        } else if (keyCode == KEY_NUM0) {
            bomba();
        } else {
            switch (getGameAction(keyCode)) {
                case UP:    yuru(0, -1); break;
                case DOWN:  yuru(0, 1); break;
                case LEFT:  yuru(-1, 0); break;
                case RIGHT: yuru(1, 0); break;
                case FIRE:  ates(); break;
            }
        }
        repaint();
    }

    public void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    public void paint(Graphics g) {
        int m_width = getWidth();
        int m_height = getHeight();
        if (needpaint) {
            try {
                imgbackgndIm = Image.createImage("/resimler/arkaplan.png");
                imgtoolbar = Image.createImage("/resimler/altcubuk2.png");
            } catch (IOException ioe) {
                Alert warning = new Alert("Error:", "Can't open image file.(1)", null, null);
                warning.setTimeout(Alert.FOREVER);
                Display.getDisplay(parent).setCurrent(warning);
                return;
            }
            imgtoolbar = MenuCanvas.scaleImage(imgtoolbar, m_width, imgtoolbar.getHeight());
            needpaint = false;
        }
        int hw = imgbackgndIm.getWidth();
        int hh = imgbackgndIm.getHeight();
        for (int i = 0; i < m_width / hw + 1; i++) {
            for (int j = 0; j < m_height / hh + 1; j++) {
                g.drawImage(imgbackgndIm, i * hw, j * hh, Graphics.TOP | Graphics.LEFT);
            }
        }
        g.drawImage(imgtoolbar, 0, m_height, Graphics.BOTTOM | Graphics.LEFT);
        synchronized (this) {
            // the door, green once the disk is carried
            g.setColor(diskAlindi ? 0x00c000 : 0x805020);
            g.fillRect(genislik / 2 - KAPI / 2, 0, KAPI, BOY / 2);
            if (!diskAlindi) {
                g.setColor(0xffff00);
                g.fillArc(diskX - BOY / 2, diskY - BOY / 2, BOY, BOY, 0, 360);
            }
            g.setColor(0xff0000);
            for (int j = 0; j < dusmanlar.size(); j++) {
                int[] d = (int[]) dusmanlar.elementAt(j);
                g.fillRect((d[0] >> 10) - BOY / 2, (d[1] >> 10) - BOY / 2, BOY, BOY);
            }
            g.setColor(0xff8000);
            for (int i = 0; i < dusmanMermileri.size(); i++) {
                int[] m = (int[]) dusmanMermileri.elementAt(i);
                g.fillRect((m[0] >> 10) - 1, (m[1] >> 10) - 1, 3, 3);
            }
            g.setColor(0xffffff);
            for (int i = 0; i < mermiler.size(); i++) {
                int[] m = (int[]) mermiler.elementAt(i);
                g.fillRect((m[0] >> 10) - 1, (m[1] >> 10) - 1, 3, 3);
            }
            if (patlama > 0) {
                g.drawArc(px - YARICAP, py - YARICAP, 2 * YARICAP, 2 * YARICAP, 0, 360);
            }
            // the player, with his gun the way he faces
            g.setColor(0x00ff00);
            g.fillRect(px - BOY / 2, py - BOY / 2, BOY, BOY);
            g.drawLine(px, py, px + yonX * BOY, py + yonY * BOY);
        }
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("\u0423" + level + " \u0417" + health + " \u041f" + ammo + " \u0413" + grenades + " \u041e" + score,
                     m_width / 2, m_height - 2, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public void showNotify() {
        if (parent.muzikdurumu) {
            try {
                parent.musicPlayer.setLoopCount(-1);
                parent.musicPlayer.start();
            } catch (Exception e) {}
        }
        donguyuBaslat();
    }

    public void hideNotify() {
        dongu = null;
        // The music stops only when something else than the game hides it (a call, say).
        if (parent.muzikdurumu && !birakildi) {
            try {
                parent.musicPlayer.stop();
            } catch (Exception e) {}
        }
        birakildi = false;
    }
}
