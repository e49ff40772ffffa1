/*
 * Starts the tokens request when constructed, sending only an action field with no filter. It
 * stores the Call in MainApplication.tokensCall and enqueues it with TokensResponseHandler, which
 * reports back through TokensListener.
 */
package app.network.fetch;

import app.main.MainApplication;
import app.network.api.ClashService;

import app.network.client.RetrofitClient;

import com.welreria.clashbaselayoutslink.tokens.token;

import java.util.List;

public class TokensLoader {
    public interface TokensListener {
        void onTokensLoaded(List<token> tokens);
    }

    public TokensLoader(TokensListener listener) {
        ClashService clashService = RetrofitClient.getClient().create(ClashService.class);
        MainApplication.tokensCall = clashService.getTokens("http://www.game-service.example/api.php/", "readTokenss");
        MainApplication.tokensCall.enqueue(new TokensResponseHandler(this, listener));
    }
}
