package app.network.fetch;

import com.welreria.clashbaselayoutslink.tokens.token;
import com.welreria.clashbaselayoutslink.tokens.tokens_List;

import g.d_2;
import g.f_2;
import g.g0;

import java.util.List;

public class TokensResponseHandler implements f_2<tokens_List> {
    public final TokensLoader.TokensListener listener;

    public TokensResponseHandler(TokensLoader loader, TokensLoader.TokensListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(d_2<tokens_List> call, g0<tokens_List> response) {
        List<token> tokensList = null;

        if (response.a()) {
            tokensList = response.b.getTokensList();
        }

        listener.onTokensLoaded(tokensList);
    }

    @Override
    public void a(d_2<tokens_List> call, Throwable t) {
        listener.onTokensLoaded(null);
    }
}
