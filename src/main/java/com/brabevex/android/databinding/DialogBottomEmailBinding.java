/*
 * Binds the dialog_bottom_email layout, a FrameLayout root holding a card, a constraint container,
 * five text views and an icon. Callers get the binding from inflate, which creates the view
 * without attaching, adds it to the parent only on request, and passes it to bind. bind resolves
 * the nine children one by one in a fixed order. It either returns a binding holding all of them
 * or throws a NullPointerException naming the first missing resource.
 */
package com.brabevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brabevex.android.R;

public final class DialogBottomEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout continueAsFrame;

  @NonNull
  public final TextView continueAsTV;

  @NonNull
  public final TextView emailTV;

  @NonNull
  public final TextView brabevexTextView2;

  @NonNull
  public final TextView brabevexTextView4;

  @NonNull
  public final TextView brabevexTextView5;

  @NonNull
  public final TextView newAccountTV;

  @NonNull
  public final ImageView placeholderEmailIcon;

  /**
   * Private so instances only come from bind, which has checked every argument for null before
   * calling it.
   */
  private DialogBottomEmailBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView3,
      @NonNull ConstraintLayout continueAsFrame, @NonNull TextView continueAsTV,
      @NonNull TextView emailTV, @NonNull TextView brabevexTextView2,
      @NonNull TextView brabevexTextView4, @NonNull TextView brabevexTextView5,
      @NonNull TextView newAccountTV, @NonNull ImageView placeholderEmailIcon) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.continueAsFrame = continueAsFrame;
    this.continueAsTV = continueAsTV;
    this.emailTV = emailTV;
    this.brabevexTextView2 = brabevexTextView2;
    this.brabevexTextView4 = brabevexTextView4;
    this.brabevexTextView5 = brabevexTextView5;
    this.newAccountTV = newAccountTV;
    this.placeholderEmailIcon = placeholderEmailIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate returns the layout root when attach is false; attaching afterwards lets bind always
    // receive the FrameLayout. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEmailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Each step first records the id it is about to look up, so when a lookup returns null and
    // breaks, id still names that view.
    missingId: {
      // Lookup order matters only for the error: with several views missing, the message names the
      // earliest one in this sequence, starting with cardView3.
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.continueAsFrame;
      ConstraintLayout continueAsFrame = ViewBindings.findChildViewById(rootView, id);
      if (continueAsFrame == null) {
        break missingId;
      }

      id = R.id.continueAsTV;
      TextView continueAsTV = ViewBindings.findChildViewById(rootView, id);
      if (continueAsTV == null) {
        break missingId;
      }

      id = R.id.emailTV;
      TextView emailTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.brabevexTextView2;
      TextView brabevexTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (brabevexTextView2 == null) {
        break missingId;
      }

      id = R.id.brabevexTextView4;
      TextView brabevexTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (brabevexTextView4 == null) {
        break missingId;
      }

      id = R.id.brabevexTextView5;
      TextView brabevexTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (brabevexTextView5 == null) {
        break missingId;
      }

      id = R.id.newAccountTV;
      TextView newAccountTV = ViewBindings.findChildViewById(rootView, id);
      if (newAccountTV == null) {
        break missingId;
      }

      id = R.id.placeholderEmailIcon;
      ImageView placeholderEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEmailIcon == null) {
        break missingId;
      }

      // All nine views were found; the root must be a FrameLayout, otherwise the cast throws
      // ClassCastException.
      return new DialogBottomEmailBinding((FrameLayout) rootView, cardView3, continueAsFrame,
          continueAsTV, emailTV, brabevexTextView2, brabevexTextView4, brabevexTextView5,
          newAccountTV, placeholderEmailIcon);
    }
    // For example, if emailTV is absent, the block breaks right after its lookup with id equal to
    // R.id.emailTV, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
