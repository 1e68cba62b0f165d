/*
 * Forwards a view click to the shared Listener along with the fixed sourceId given at
 * construction, so one listener can serve several views and tell them apart.
 */
package callback;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
  final Listener mListener;
  final int mSourceId;

  public ClickHandler(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId, callbackArg_0);
  }

  public interface Listener {
    void onClick(int sourceId, View callbackArg_0);
  }
}
