/**
 * Pause menu: switches the music and the sound effects. Opened from the menu (menudenAcildi) it
 * leads back to the menu; opened from the game, Soft1/* goes on with the game and Soft2/# leaves it
 * for the menu, kept there as CONTINUE.
 */
public final class PauseScreen extends ControlsScreen {

    public boolean menudenAcildi;   // opened from the menu
    private int secili;             // the line under the cursor: 0 music, 1 effects

    public PauseScreen(Gunshot g) {
        super(g);
    }

    protected void loadText() {
        title = "\u041f\u0410\u0423\u0417\u0410";
        helpLines = new String[] {
            (secili == 0 ? "> " : "  ") + "\u041c\u0443\u0437\u044b\u043a\u0430: " + (game.muzikdurumu ? "\u0432\u043a\u043b" : "\u0432\u044b\u043a\u043b"),
            (secili == 1 ? "> " : "  ") + "\u042d\u0444\u0444\u0435\u043a\u0442\u044b: " + (game.efektdurumu ? "\u0432\u043a\u043b" : "\u0432\u044b\u043a\u043b"),
            " ",
            "\u041e\u041a: \u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c",
            "\u0421\u043e\u0444\u04421/* : \u041d\u0430\u0437\u0430\u0434",
            "\u0421\u043e\u0444\u04422/# : \u0412 \u043c\u0435\u043d\u044e"
        };
    }

    public void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);
        if (keyCode == MenuCanvas.COMMAND_2 || keyCode == KEY_POUND) {
            // The game is left for the menu and offered there as CONTINUE.
            if (!menudenAcildi) {
                game.durdurmakaydi = "1";
                menudenAcildi = true;
            }
            super.keyPressed(keyCode);
        } else if (keyCode == MenuCanvas.COMMAND_1 || keyCode == KEY_STAR) {
            super.keyPressed(keyCode);
        } else {
            if (gameAction == UP || gameAction == DOWN) {
                secili = 1 - secili;
            } else if (gameAction == FIRE && secili == 0) {
                game.muzikdurumu = !game.muzikdurumu;
                try {
                    if (game.muzikdurumu) {
                        game.musicPlayer.setLoopCount(-1);
                        game.musicPlayer.start();
                    } else {
                        game.musicPlayer.stop();
                    }
                } catch (Exception e) {}
            } else if (gameAction == FIRE) {
                game.efektdurumu = !game.efektdurumu;
            }
            loadText();
            repaint();
        }
    }

    protected void goBack() {
        if (menudenAcildi) {
            super.goBack();
        } else {
            game.gameState.resume();
        }
    }
}
