/**
 * About screen: what the game is and its version. Built like the controls screen; any key returns
 * to the menu.
 */
public final class AboutScreen extends ControlsScreen {

    public AboutScreen(Gunshot g) {
        super(g);
    }

    protected void loadText() {
        title = "\u041e\u0411 \u0418\u0413\u0420\u0415";
        helpLines = new String[] {
            "\u0428\u0443\u0442\u0435\u0440 \u0434\u043b\u044f",
            "\u0442\u0435\u043b\u0435\u0444\u043e\u043d\u043e\u0432 MIDP 2.0",
            " ",
            "\u0412\u0435\u0440\u0441\u0438\u044f 1.0"
        };
    }
}
