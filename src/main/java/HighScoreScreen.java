import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * High score screen: the best score, read from record store "YuksekSkor" each time the screen is
 * shown. Any key returns to the menu.
 */
public final class HighScoreScreen extends ControlsScreen {

    public HighScoreScreen(Gunshot g) {
        super(g);
    }

    protected void loadText() {
        title = "\u0420\u0415\u041a\u041e\u0420\u0414";
        helpLines = new String[] {
            "\u041b\u0443\u0447\u0448\u0438\u0439 \u0441\u0447\u0451\u0442:",
            enYuksekSkor() + ""
        };
    }

    /**
     * The best score: record 1 of "YuksekSkor" in decimal digits, 0 while the store does not exist
     */
    public static int enYuksekSkor() {
        try {
            RecordStore yuksekskor = RecordStore.openRecordStore("YuksekSkor", false);
            byte[] recData = yuksekskor.getRecord(1);
            yuksekskor.closeRecordStore();
            return Integer.parseInt(new String(recData, 0, recData.length));
        } catch (RecordStoreException e) {
            return 0;
        }
    }
}
