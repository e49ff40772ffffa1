/*
 * Saves the tokens fetched when a maps tile is clicked into preferences, each under a fixed key
 * taken from a fixed list position. A null list is ignored. A non-null list must hold at least six
 * entries, because indexes 0 to 5 are all read before the single commit.
 */
package app.home;

import app.main.MainApplication;

import com.welreria.clashbaselayoutslink.tokens.token;

import app.network.fetch.TokensLoader;

import java.util.List;

public class TokenListener implements TokensLoader.TokensListener {

    public TokenListener(HomeFragment homeFragment) {
       
    }

    @Override
    public void onTokensLoaded(List<token> tokens) {
        if (null != tokens) {
            MainApplication.editor.putString("KEY_APP_ID", tokens.get(4).getToken());
            MainApplication.editor.putString("KEY_STANDARD_BANNER_ONE", tokens.get(0).getToken());
            MainApplication.editor.putString("KEY_STANDARD_BANNER_TWO", tokens.get(2).getToken());
            MainApplication.editor.putString("KEY_NATIVE_BANNER_ONE", tokens.get(1).getToken());
            MainApplication.editor.putString("KEY_NATIVE_BANNER_TWO", tokens.get(5).getToken());
            MainApplication.editor.putString("KEY_INTERSTITIAL_BANNER", tokens.get(3).getToken());
            MainApplication.editor.commit();
        }
    }
}
