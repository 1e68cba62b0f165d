/*
 * Binds a purchase row whose ConstraintLayout root holds three text views for date, name and
 * price. bind finds each by id in that order and throws a NullPointerException naming the first
 * missing one. Otherwise it returns an instance whose fields and getRoot expose the found views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class PurchaseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final TextView purchaseName;

  @NonNull
  public final TextView purchasePrice;

  private PurchaseItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView purchaseDate,
      @NonNull TextView purchaseName, @NonNull TextView purchasePrice) {
    this.rootView = rootView;
    this.purchaseDate = purchaseDate;
    this.purchaseName = purchaseName;
    this.purchasePrice = purchasePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Any break leaves id at the view that failed; falling through to the return means all three
    // were found.
    missingId: {
      id = R.id.purchaseDate;
      TextView purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }

      id = R.id.purchaseName;
      TextView purchaseName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseName == null) {
        break missingId;
      }

      id = R.id.purchasePrice;
      TextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }

      // Casting the root means bind must receive a ConstraintLayout, or it throws
      // ClassCastException.
      return new PurchaseItemBinding((ConstraintLayout) rootView, purchaseDate, purchaseName,
          purchasePrice);
    }
    // For example, when only purchasePrice is absent, id equals R.id.purchasePrice and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
