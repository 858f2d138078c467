/**
 * Shown between levels with the number of the next one; a key returns to the game at that level.
 */
public final class LevelScreen extends ControlsScreen {

    public LevelScreen(Gunshot g) {
        super(g);
    }

    protected void loadText() {
        title = "\u042d\u0422\u0410\u041f \u041f\u0420\u041e\u0419\u0414\u0415\u041d";
        helpLines = new String[] {
            "\u0421\u043b\u0435\u0434\u0443\u044e\u0449\u0438\u0439 \u044d\u0442\u0430\u043f:",
            game.gameState.level + ""
        };
    }

    protected void goBack() {
        game.gameState.resume();
    }
}
