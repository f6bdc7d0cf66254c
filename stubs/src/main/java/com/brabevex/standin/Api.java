package com.brabevex.standin;

import okhttp3.mockwebserver.MockResponse;

/**
 * The handlers of one area of the backend (MetaApi, HomeApi, CatalogueApi, …). StandInServer asks
 * each in turn; the first answer wins.
 */
interface Api {

    /** The answer to the call, or null when no route of this area matches it. */
    MockResponse handle(Call call);
}
