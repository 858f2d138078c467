/**
 * End of a game, won or lost: the score and the best score. Any key returns to the menu, which no
 * longer offers CONTINUE.
 */
public final class GameOverScreen extends ControlsScreen {

    public boolean kazandi;     // the last level was passed

    public GameOverScreen(Gunshot g) {
        super(g);
    }

    protected void loadText() {
        title = "\u0418\u0413\u0420\u0410 \u041e\u041a\u041e\u041d\u0427\u0415\u041d\u0410";
        helpLines = new String[] {
            kazandi ? "\u041f\u043e\u0431\u0435\u0434\u0430!" : "\u0412\u044b \u043f\u0440\u043e\u0438\u0433\u0440\u0430\u043b\u0438",
            " ",
            "\u041e\u0447\u043a\u0438: " + game.gameState.score,
            "\u0420\u0435\u043a\u043e\u0440\u0434: " + HighScoreScreen.enYuksekSkor()
        };
    }
}
