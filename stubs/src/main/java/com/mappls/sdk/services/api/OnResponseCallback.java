// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's implementers (maps/*, address/viewmodel/AddressViewModel.2.kt). The response is
// marked non-null: AddressViewModel.2.kt implements OnResponseCallback<X?> with onSuccess(x: X), which Kotlin
// accepts only for a parameter declared non-null.
package com.mappls.sdk.services.api;

import androidx.annotation.NonNull;

public interface OnResponseCallback<T> {
    void onSuccess(@NonNull T response);

    void onError(int code, String message);
}
