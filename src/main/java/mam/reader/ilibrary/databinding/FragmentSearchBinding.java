/*
 * Wraps the search screen's layout, which has a LinearLayout root, and exposes its included
 * not-found panel, its results list and one more view as typed fields. inflate builds the view
 * tree and hands it to bind. bind locates each required child in a fixed order and either builds
 * the holder or throws, naming the first ID it could not find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSearchIsNotFoundBinding;

import mam.reader.bilibrary.R;

public final class FragmentSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSearchIsNotFoundBinding incEmptyDataSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final View vUser;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchIsNotFoundBinding incEmptyDataSearch, @NonNull RecyclerView rvSearch,
      @NonNull TextView tvUserSuggestTitle, @NonNull View vUser) {
    this.rootView = rootView;
    this.incEmptyDataSearch = incEmptyDataSearch;
    this.rvSearch = rvSearch;
    this.vUser = vUser;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params and the view is not
    // added. The view is added by hand only when attachToParent is set, so passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, and that
    // is the ID the message after the block reports.
    missingId: {
      id = R.id.inc_empty_data_search;
      View incEmptyDataSearch = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyDataSearch == null) {
        break missingId;
      }
      // The included panel is wrapped in its own binding before the next lookup runs, and any
      // exception from that bind propagates out unchanged.
      LayoutSearchIsNotFoundBinding binding_incEmptyDataSearch = LayoutSearchIsNotFoundBinding.bind(incEmptyDataSearch);

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tv_user_suggest_title;
      // This lookup makes a layout without this text view fail here, even though the constructor
      // does not keep it as a field.
      TextView tvUserSuggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSuggestTitle == null) {
        break missingId;
      }

      id = R.id.v_user;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, binding_incEmptyDataSearch,
          rvSearch, tvUserSuggestTitle, vUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
