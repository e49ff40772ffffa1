package app.network.fetch;

import app.main.MainApplication;
import app.network.api.ClashService;

import c.v.b0;

import com.welreria.clashbaselayoutslink.tokens.token;

import java.util.List;

public class TokensLoader {
    public interface TokensListener {
        void onTokensLoaded(List<token> tokens);
    }

    public TokensLoader(TokensListener listener) {
        ClashService clashService = b0.a().a(ClashService.class);
        MainApplication.tokensCache = clashService.getTokens("http://www.game-service.example/api.php/", "readTokenss");
        MainApplication.tokensCache.a(new TokensResponseHandler(this, listener));
    }
}
