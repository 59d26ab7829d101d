/*
 * Binds the views of the layout_pump_keyboard resource to typed fields. The inflate methods build
 * the view tree from that layout and hand its root to bind. bind looks up each required child by
 * ID and passes them all to the private constructor. The ten digit keys, the 26 letter keys A to
 * Z, key123, keyAbc, two delete containers, two LinearLayout groups, rlClose and textView become
 * public final fields that callers use directly. A binding exists only once every lookup has
 * succeeded; the first missing ID aborts construction with a NullPointerException naming that ID.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class LayoutPumpKeyboardBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the inflated tree. It is private and exposed only through
   * getRoot, so the ViewBinding interface always returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key123;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  @NonNull
  public final TextView keyA;

  @NonNull
  public final TextView keyAbc;

  @NonNull
  public final TextView keyB;

  @NonNull
  public final TextView keyC;

  @NonNull
  public final TextView keyD;

  /**
   * Unlike the digit and letter keys, both delete entries are RelativeLayout containers, so this
   * binding gives them no text of their own.
   */
  @NonNull
  public final RelativeLayout keyDelete;

  @NonNull
  public final RelativeLayout keyDelete2;

  @NonNull
  public final TextView keyE;

  @NonNull
  public final TextView keyF;

  @NonNull
  public final TextView keyG;

  @NonNull
  public final TextView keyH;

  @NonNull
  public final TextView keyI;

  @NonNull
  public final TextView keyJ;

  @NonNull
  public final TextView keyK;

  @NonNull
  public final TextView keyL;

  @NonNull
  public final TextView keyM;

  @NonNull
  public final TextView keyN;

  @NonNull
  public final TextView keyO;

  @NonNull
  public final TextView keyP;

  @NonNull
  public final TextView keyQ;

  @NonNull
  public final TextView keyR;

  @NonNull
  public final TextView keyS;

  @NonNull
  public final TextView keyT;

  @NonNull
  public final TextView keyU;

  @NonNull
  public final TextView keyV;

  @NonNull
  public final TextView keyW;

  @NonNull
  public final TextView keyX;

  @NonNull
  public final TextView keyY;

  @NonNull
  public final TextView keyZ;

  @NonNull
  public final LinearLayout layout123;

  @NonNull
  public final LinearLayout layoutAbc;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * The only TextView whose name is not a key name; bind finds it under the ID textView.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which passes only views it has already found. The
   * constructor stores them and does no checks of its own.
   */
  private LayoutPumpKeyboardBinding(@NonNull RelativeLayout rootView, @NonNull TextView key0,
      @NonNull TextView key1, @NonNull TextView key123, @NonNull TextView key2,
      @NonNull TextView key3, @NonNull TextView key4, @NonNull TextView key5,
      @NonNull TextView key6, @NonNull TextView key7, @NonNull TextView key8,
      @NonNull TextView key9, @NonNull TextView keyA, @NonNull TextView keyAbc,
      @NonNull TextView keyB, @NonNull TextView keyC, @NonNull TextView keyD,
      @NonNull RelativeLayout keyDelete, @NonNull RelativeLayout keyDelete2,
      @NonNull TextView keyE, @NonNull TextView keyF, @NonNull TextView keyG, @NonNull TextView keyH,
      @NonNull TextView keyI, @NonNull TextView keyJ, @NonNull TextView keyK, @NonNull TextView keyL,
      @NonNull TextView keyM, @NonNull TextView keyN, @NonNull TextView keyO, @NonNull TextView keyP,
      @NonNull TextView keyQ, @NonNull TextView keyR, @NonNull TextView keyS, @NonNull TextView keyT,
      @NonNull TextView keyU, @NonNull TextView keyV, @NonNull TextView keyW, @NonNull TextView keyX,
      @NonNull TextView keyY, @NonNull TextView keyZ, @NonNull LinearLayout layout123,
      @NonNull LinearLayout layoutAbc, @NonNull RelativeLayout rlClose, @NonNull TextView textView) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key1 = key1;
    this.key123 = key123;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyA = keyA;
    this.keyAbc = keyAbc;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyDelete = keyDelete;
    this.keyDelete2 = keyDelete2;
    this.keyE = keyE;
    this.keyF = keyF;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyI = keyI;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyL = keyL;
    this.keyM = keyM;
    this.keyN = keyN;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.keyS = keyS;
    this.keyT = keyT;
    this.keyU = keyU;
    this.keyV = keyV;
    this.keyW = keyW;
    this.keyX = keyX;
    this.keyY = keyY;
    this.keyZ = keyZ;
    this.layout123 = layout123;
    this.layoutAbc = layoutAbc;
    this.rlClose = rlClose;
    this.textView = textView;
  }

  /**
   * Returns RelativeLayout instead of View through a covariant override, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPumpKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root, and the
    // root is attached nowhere; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPumpKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is always false here and done separately below, so the returned View is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_pump_keyboard, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPumpKeyboardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching, so when a
    // lookup fails and breaks out, id still names the failing view for the message below.
    int id;
    // The labeled block is the single exit for every failed lookup: break skips the return and
    // falls through to the throw. Lookups run in this order, so only the first missing view is
    // reported; if both key_5 and key_z are absent, the message names key_5.
    missingId: {
      id = R.id.key_0;
      // findChildViewById searches beneath rootView for the ID and returns null when nothing
      // matches. Its generic result is cast on assignment, so a view of another type under that ID
      // throws ClassCastException instead of breaking to missingId.
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_123;
      TextView key123 = ViewBindings.findChildViewById(rootView, id);
      if (key123 == null) {
        break missingId;
      }

      id = R.id.key_2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_a;
      TextView keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      id = R.id.key_abc;
      TextView keyAbc = ViewBindings.findChildViewById(rootView, id);
      if (keyAbc == null) {
        break missingId;
      }

      id = R.id.key_b;
      TextView keyB = ViewBindings.findChildViewById(rootView, id);
      if (keyB == null) {
        break missingId;
      }

      id = R.id.key_c;
      TextView keyC = ViewBindings.findChildViewById(rootView, id);
      if (keyC == null) {
        break missingId;
      }

      id = R.id.key_d;
      TextView keyD = ViewBindings.findChildViewById(rootView, id);
      if (keyD == null) {
        break missingId;
      }

      id = R.id.key_delete;
      // Looked up as RelativeLayout, so key_delete and key_delete2 must be RelativeLayout, or a
      // subclass of it, for the cast on assignment to succeed.
      RelativeLayout keyDelete = ViewBindings.findChildViewById(rootView, id);
      if (keyDelete == null) {
        break missingId;
      }

      id = R.id.key_delete2;
      RelativeLayout keyDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (keyDelete2 == null) {
        break missingId;
      }

      id = R.id.key_e;
      TextView keyE = ViewBindings.findChildViewById(rootView, id);
      if (keyE == null) {
        break missingId;
      }

      id = R.id.key_f;
      TextView keyF = ViewBindings.findChildViewById(rootView, id);
      if (keyF == null) {
        break missingId;
      }

      id = R.id.key_g;
      TextView keyG = ViewBindings.findChildViewById(rootView, id);
      if (keyG == null) {
        break missingId;
      }

      id = R.id.key_h;
      TextView keyH = ViewBindings.findChildViewById(rootView, id);
      if (keyH == null) {
        break missingId;
      }

      id = R.id.key_i;
      TextView keyI = ViewBindings.findChildViewById(rootView, id);
      if (keyI == null) {
        break missingId;
      }

      id = R.id.key_j;
      TextView keyJ = ViewBindings.findChildViewById(rootView, id);
      if (keyJ == null) {
        break missingId;
      }

      id = R.id.key_k;
      TextView keyK = ViewBindings.findChildViewById(rootView, id);
      if (keyK == null) {
        break missingId;
      }

      id = R.id.key_l;
      TextView keyL = ViewBindings.findChildViewById(rootView, id);
      if (keyL == null) {
        break missingId;
      }

      id = R.id.key_m;
      TextView keyM = ViewBindings.findChildViewById(rootView, id);
      if (keyM == null) {
        break missingId;
      }

      id = R.id.key_n;
      TextView keyN = ViewBindings.findChildViewById(rootView, id);
      if (keyN == null) {
        break missingId;
      }

      id = R.id.key_o;
      TextView keyO = ViewBindings.findChildViewById(rootView, id);
      if (keyO == null) {
        break missingId;
      }

      id = R.id.key_p;
      TextView keyP = ViewBindings.findChildViewById(rootView, id);
      if (keyP == null) {
        break missingId;
      }

      id = R.id.key_q;
      TextView keyQ = ViewBindings.findChildViewById(rootView, id);
      if (keyQ == null) {
        break missingId;
      }

      id = R.id.key_r;
      TextView keyR = ViewBindings.findChildViewById(rootView, id);
      if (keyR == null) {
        break missingId;
      }

      id = R.id.key_s;
      TextView keyS = ViewBindings.findChildViewById(rootView, id);
      if (keyS == null) {
        break missingId;
      }

      id = R.id.key_t;
      TextView keyT = ViewBindings.findChildViewById(rootView, id);
      if (keyT == null) {
        break missingId;
      }

      id = R.id.key_u;
      TextView keyU = ViewBindings.findChildViewById(rootView, id);
      if (keyU == null) {
        break missingId;
      }

      id = R.id.key_v;
      TextView keyV = ViewBindings.findChildViewById(rootView, id);
      if (keyV == null) {
        break missingId;
      }

      id = R.id.key_w;
      TextView keyW = ViewBindings.findChildViewById(rootView, id);
      if (keyW == null) {
        break missingId;
      }

      id = R.id.key_x;
      TextView keyX = ViewBindings.findChildViewById(rootView, id);
      if (keyX == null) {
        break missingId;
      }

      id = R.id.key_y;
      TextView keyY = ViewBindings.findChildViewById(rootView, id);
      if (keyY == null) {
        break missingId;
      }

      id = R.id.key_z;
      TextView keyZ = ViewBindings.findChildViewById(rootView, id);
      if (keyZ == null) {
        break missingId;
      }

      id = R.id.layout_123;
      // layout_123 and layout_abc must be LinearLayout, and rl_close below must be a
      // RelativeLayout, for the same reason.
      LinearLayout layout123 = ViewBindings.findChildViewById(rootView, id);
      if (layout123 == null) {
        break missingId;
      }

      id = R.id.layout_abc;
      LinearLayout layoutAbc = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbc == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all 44 lookups succeed. rootView is cast to RelativeLayout here, after
      // its children are found, so a root of another type passes every lookup and then throws
      // ClassCastException.
      return new LayoutPumpKeyboardBinding((RelativeLayout) rootView, key0, key1, key123, key2, key3,
          key4, key5, key6, key7, key8, key9, keyA, keyAbc, keyB, keyC, keyD, keyDelete, keyDelete2,
          keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS,
          keyT, keyU, keyV, keyW, keyX, keyY, keyZ, layout123, layoutAbc, rlClose, textView);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing key_q gives a
    // message ending in id/key_q.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, not as a null return, so callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
