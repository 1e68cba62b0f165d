/*
 * Holds typed references to the views of a card-info layout so callers read them as fields instead
 * of looking each up by id. The static bind method searches a given root for twelve required
 * children in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException naming it. Otherwise it builds the instance, which then only exposes the
 * views it was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class CardInfoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and handed out through getRoot; every public view
   * field lies beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomDividerBarrier;

  @NonNull
  public final TextView cardExpirationInfo;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardLastFourDigits;

  @NonNull
  public final TextView cardSecondaryInfo;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final Barrier expirationBarrier;

  @NonNull
  public final TextView giftCardBalance;

  @NonNull
  public final ImageView graySegments;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final ImageView trashCanImage;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found before
   * construction.
   */
  private CardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomDividerBarrier, @NonNull TextView cardExpirationInfo,
      @NonNull ImageView cardImage, @NonNull TextView cardLastFourDigits,
      @NonNull TextView cardSecondaryInfo, @NonNull TextView cardType,
      @NonNull Barrier expirationBarrier, @NonNull TextView giftCardBalance,
      @NonNull ImageView graySegments, @NonNull Guideline guideline, @NonNull View separatorLine,
      @NonNull ImageView trashCanImage) {
    this.rootView = rootView;
    this.bottomDividerBarrier = bottomDividerBarrier;
    this.cardExpirationInfo = cardExpirationInfo;
    this.cardImage = cardImage;
    this.cardLastFourDigits = cardLastFourDigits;
    this.cardSecondaryInfo = cardSecondaryInfo;
    this.cardType = cardType;
    this.expirationBarrier = expirationBarrier;
    this.giftCardBalance = giftCardBalance;
    this.graySegments = graySegments;
    this.guideline = guideline;
    this.separatorLine = separatorLine;
    this.trashCanImage = trashCanImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still holding the view that was not found; reaching the return inside it means all twelve
    // were present.
    missingId: {
      id = R.id.bottomDividerBarrier;
      // The generic helper returns whatever view matches the id and the assignment casts it, so a
      // view of the wrong type with this id throws ClassCastException instead of taking the
      // missing-view path.
      Barrier bottomDividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerBarrier == null) {
        break missingId;
      }

      id = R.id.cardExpirationInfo;
      TextView cardExpirationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationInfo == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardLastFourDigits;
      TextView cardLastFourDigits = ViewBindings.findChildViewById(rootView, id);
      if (cardLastFourDigits == null) {
        break missingId;
      }

      id = R.id.cardSecondaryInfo;
      TextView cardSecondaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondaryInfo == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.expirationBarrier;
      Barrier expirationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (expirationBarrier == null) {
        break missingId;
      }

      id = R.id.giftCardBalance;
      TextView giftCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (giftCardBalance == null) {
        break missingId;
      }

      id = R.id.graySegments;
      ImageView graySegments = ViewBindings.findChildViewById(rootView, id);
      if (graySegments == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.trashCanImage;
      ImageView trashCanImage = ViewBindings.findChildViewById(rootView, id);
      if (trashCanImage == null) {
        break missingId;
      }

      // rootView is cast rather than checked, so binding a root that is not a ConstraintLayout
      // throws ClassCastException after every lookup has succeeded.
      return new CardInfoBinding((ConstraintLayout) rootView, bottomDividerBarrier,
          cardExpirationInfo, cardImage, cardLastFourDigits, cardSecondaryInfo, cardType,
          expirationBarrier, giftCardBalance, graySegments, guideline, separatorLine,
          trashCanImage);
    }
    // Runs only after a break; for example, if cardType alone is missing, the first five lookups
    // pass, id is left at R.id.cardType, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
