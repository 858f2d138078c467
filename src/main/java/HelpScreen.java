/**
 * Help screen: what the controls screen does not tell, the values on the game's toolbar, the
 * grenade key, the disk and the door. Any key returns to the menu.
 */
public final class HelpScreen extends ControlsScreen {

    public HelpScreen(Gunshot g) {
        super(g);
    }

    protected void loadText() {
        title = "\u041f\u041e\u041c\u041e\u0429\u042c";
        helpLines = new String[] {
            "\u0412\u043d\u0438\u0437\u0443: \u0423 - \u044d\u0442\u0430\u043f,",
            "\u0417 - \u0437\u0434\u043e\u0440\u043e\u0432\u044c\u0435,",
            "\u041f - \u043f\u0430\u0442\u0440\u043e\u043d\u044b,",
            "\u0413 - \u0433\u0440\u0430\u043d\u0430\u0442\u044b, \u041e - \u043e\u0447\u043a\u0438",
            " ",
            "0: \u0413\u0440\u0430\u043d\u0430\u0442\u0430",
            " ",
            "\u0412\u043e\u0437\u044c\u043c\u0438 \u0434\u0438\u0441\u043a,",
            "\u0437\u0430\u0442\u0435\u043c \u0438\u0434\u0438 \u043a \u0434\u0432\u0435\u0440\u0438",
            "\u0432\u0432\u0435\u0440\u0445\u0443 \u044d\u043a\u0440\u0430\u043d\u0430."
        };
    }
}
