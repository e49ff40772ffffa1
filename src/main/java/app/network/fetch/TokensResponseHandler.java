/*
 * Retrofit callback for tokens, with no progress bar. The listener gets exactly one call: the
 * body's token list for a successful status, and null for an error status or a network failure.
 */
package app.network.fetch;

import com.welreria.clashbaselayoutslink.tokens.token;
import com.welreria.clashbaselayoutslink.tokens.tokens_List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class TokensResponseHandler implements Callback<tokens_List> {
    public final TokensLoader.TokensListener listener;

    public TokensResponseHandler(TokensLoader loader, TokensLoader.TokensListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<tokens_List> call, Response<tokens_List> response) {
        // Starting at null covers unsuccessful statuses without a separate branch.
        List<token> tokensList = null;

        if (response.isSuccessful()) {
            tokensList = response.body().getTokensList();
        }

        listener.onTokensLoaded(tokensList);
    }

    @Override
    public void onFailure(Call<tokens_List> call, Throwable t) {
        listener.onTokensLoaded(null);
    }
}
