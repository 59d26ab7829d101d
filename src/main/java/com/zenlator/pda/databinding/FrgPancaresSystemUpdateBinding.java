/*
 * Holds typed references to the views of the frg_pancares_system_update layout so callers can
 * reach them without repeated ID lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves nine required child views in a fixed order and only then calls the
 * private constructor. The first absent view stops the lookups and raises a NullPointerException
 * that names that view's resource. So if a layout edit removes or renames one of these IDs, the
 * failure happens at inflation rather than at first use. All references are final, so a binding
 * stays tied to the single tree it was built from.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.utils.update.CustomProgressBar;

/**
 * Every field is assigned once in the constructor. Each field is non-null because bind creates an
 * instance only after every lookup has succeeded.
 */
public final class FrgPancaresSystemUpdateBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. bind casts it to FrameLayout only after all child
   * lookups pass, so a layout with a different root type fails with ClassCastException at that
   * point.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNeedUpdate;

  @NonNull
  public final LinearLayout llNoneedUpdate;

  @NonNull
  public final RelativeLayout rlDownloadProgress;

  @NonNull
  public final TextView systemUpdateContent;

  @NonNull
  public final TextView txtDownloadProgress;

  @NonNull
  public final TextView txtPancaresUpdate;

  @NonNull
  public final TextView txtPdaVersion;

  @NonNull
  public final TextView txtRemoteVersion;

  @NonNull
  public final CustomProgressBar updateProgress;

  /**
   * Private so that bind is the only way to create an instance. It stores the references and does
   * no checks of its own.
   */
  private FrgPancaresSystemUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNeedUpdate, @NonNull LinearLayout llNoneedUpdate,
      @NonNull RelativeLayout rlDownloadProgress, @NonNull TextView systemUpdateContent,
      @NonNull TextView txtDownloadProgress, @NonNull TextView txtPancaresUpdate,
      @NonNull TextView txtPdaVersion, @NonNull TextView txtRemoteVersion,
      @NonNull CustomProgressBar updateProgress) {
    this.rootView = rootView;
    this.llNeedUpdate = llNeedUpdate;
    this.llNoneedUpdate = llNoneedUpdate;
    this.rlDownloadProgress = rlDownloadProgress;
    this.systemUpdateContent = systemUpdateContent;
    this.txtDownloadProgress = txtDownloadProgress;
    this.txtPancaresUpdate = txtPancaresUpdate;
    this.txtPdaVersion = txtPdaVersion;
    this.txtRemoteVersion = txtRemoteVersion;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPancaresSystemUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPancaresSystemUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent without adding the view. Attaching is done separately below, and when
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.frg_pancares_system_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPancaresSystemUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the ID that failed. For
      // example, if ll_noneed_update is absent, the second check breaks with id equal to
      // R.id.ll_noneed_update.
      id = R.id.ll_need_update;
      LinearLayout llNeedUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llNeedUpdate == null) {
        break missingId;
      }

      id = R.id.ll_noneed_update;
      LinearLayout llNoneedUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llNoneedUpdate == null) {
        break missingId;
      }

      id = R.id.rl_download_progress;
      RelativeLayout rlDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadProgress == null) {
        break missingId;
      }

      id = R.id.system_update_content;
      TextView systemUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (systemUpdateContent == null) {
        break missingId;
      }

      id = R.id.txt_download_progress;
      TextView txtDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadProgress == null) {
        break missingId;
      }

      id = R.id.txt_pancares_update;
      TextView txtPancaresUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresUpdate == null) {
        break missingId;
      }

      id = R.id.txt_pda_version;
      TextView txtPdaVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtPdaVersion == null) {
        break missingId;
      }

      id = R.id.txt_remote_version;
      TextView txtRemoteVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoteVersion == null) {
        break missingId;
      }

      id = R.id.update_progress;
      CustomProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned a view. The FrameLayout cast therefore
      // happens last.
      return new FrgPancaresSystemUpdateBinding((FrameLayout) rootView, llNeedUpdate,
          llNoneedUpdate, rlDownloadProgress, systemUpdateContent, txtDownloadProgress,
          txtPancaresUpdate, txtPdaVersion, txtRemoteVersion, updateProgress);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so the
    // message ends in something like id/ll_need_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
