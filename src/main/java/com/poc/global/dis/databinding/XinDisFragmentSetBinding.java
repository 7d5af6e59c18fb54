/*
 * Holds typed references to the views of the xin_dis_fragment_set layout so callers can reach each
 * widget without their own findViewById calls and casts. Callers get an instance in one of two
 * ways. They can call one of the inflate overloads, which inflate that layout and pass the
 * resulting root to bind. Or they can call bind directly on a view tree that is already inflated.
 * bind looks up each required id under the root in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only when every lookup succeeds does it call
 * the private constructor, which stores each view in a final field.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

/**
 * Implements ViewBinding, whose contract here is just getRoot. The class is final and its
 * constructor private, so inflate and bind are the only ways to obtain one, and every instance has
 * passed the full lookup in bind. It keeps no state beyond the view references, so it reflects
 * whatever view tree it was bound to.
 */
public final class XinDisFragmentSetBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to LinearLayout. It is private and read only through
   * getRoot, which hands it out with its concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setAppVersion;

  /**
   * Declared as AppCompatImageView rather than ImageView, so bind's lookup succeeds only if the
   * layout inflates that class or a subclass at this id. A plain ImageView there makes the
   * implicit cast in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatImageView setAudioRecordIcon;

  /**
   * The fields ending in Lay are LinearLayout containers. Their type is fixed here, so changing a
   * container's class in the layout means changing the field, the constructor parameter and the
   * local in bind together.
   */
  @NonNull
  public final LinearLayout setAudioRecordLay;

  @NonNull
  public final TextView setAudioRecordName;

  @NonNull
  public final ImageView setAudioSysIcon;

  @NonNull
  public final LinearLayout setAudioSysLay;

  @NonNull
  public final ImageView setAudioTypeOneIcon;

  @NonNull
  public final TextView setAudioTypeOneValue;

  @NonNull
  public final ImageView setAudioTypeTwoIcon;

  @NonNull
  public final TextView setAudioTypeTwoValue;

  /**
   * The framework android.widget.Switch, not an AppCompat or Material switch. The layout must put
   * that class or a subclass at this id, or bind fails with ClassCastException at this lookup.
   */
  @NonNull
  public final Switch setBarrierEnable;

  @NonNull
  public final LinearLayout setBarrierLay;

  @NonNull
  public final TextView setBarrierName;

  /**
   * A container that, like the other Lay fields, is required. Removing it from the layout makes
   * every bind fail, even if no caller reads this field.
   */
  @NonNull
  public final LinearLayout setContentLay;

  @NonNull
  public final ImageView setCusPttIcon;

  @NonNull
  public final LinearLayout setCusPttLay;

  @NonNull
  public final TextView setCusPttName;

  @NonNull
  public final TextView setCusPttTittle;

  @NonNull
  public final ImageView setCustomIcon;

  @NonNull
  public final LinearLayout setCustomLay;

  @NonNull
  public final TextView setCustomName;

  /**
   * setExit is a LinearLayout rather than a TextView. The text beside it is held separately in
   * setExitValue, so changes to the label go through that field, not this one.
   */
  @NonNull
  public final LinearLayout setExit;

  @NonNull
  public final TextView setExitValue;

  @NonNull
  public final AppCompatImageView setFenceRecordIcon;

  @NonNull
  public final LinearLayout setFenceRecordLay;

  @NonNull
  public final TextView setFenceRecordName;

  @NonNull
  public final Switch setFlowPttEnable;

  @NonNull
  public final LinearLayout setFlowPttLay;

  @NonNull
  public final TextView setFlowPttName;

  @NonNull
  public final Switch setFlowSosEnable;

  @NonNull
  public final LinearLayout setFlowSosLay;

  @NonNull
  public final TextView setFlowSosName;

  @NonNull
  public final LinearLayout setMiddleLay;

  /**
   * Same split as setExit: this LinearLayout and the setModifyPassValue TextView are looked up
   * separately, and both must exist.
   */
  @NonNull
  public final LinearLayout setModifyPass;

  @NonNull
  public final TextView setModifyPassValue;

  /**
   * A TextView distinct from setNetSpeedName; the two are told apart only by their ids. Swapping
   * those ids in the layout would compile and bind without error but put each reference on the
   * other view.
   */
  @NonNull
  public final TextView setNetSpeed;

  @NonNull
  public final Switch setNetSpeedEnable;

  @NonNull
  public final LinearLayout setNetSpeedLay;

  @NonNull
  public final TextView setNetSpeedName;

  @NonNull
  public final ImageView setPlayStreamIcon;

  @NonNull
  public final LinearLayout setPlayStreamLay;

  @NonNull
  public final ImageView setPlayTypeFiveIcon;

  @NonNull
  public final TextView setPlayTypeFiveValue;

  @NonNull
  public final ImageView setPlayTypeFourIcon;

  @NonNull
  public final TextView setPlayTypeFourValue;

  @NonNull
  public final ImageView setPlayTypeOneIcon;

  @NonNull
  public final TextView setPlayTypeOneValue;

  @NonNull
  public final ImageView setPlayTypeSixIcon;

  @NonNull
  public final TextView setPlayTypeSixValue;

  /**
   * The play-type views come in Icon/Value pairs named One, Two, The, Four, Five and Six. Each
   * half of a pair is looked up on its own, so dropping either one from the layout fails the whole
   * bind.
   */
  @NonNull
  public final ImageView setPlayTypeTheIcon;

  @NonNull
  public final TextView setPlayTypeTheValue;

  @NonNull
  public final ImageView setPlayTypeTwoIcon;

  @NonNull
  public final TextView setPlayTypeTwoValue;

  @NonNull
  public final Switch setReceiveLightTipEnable;

  @NonNull
  public final LinearLayout setReceiveLightTipLay;

  @NonNull
  public final TextView setReceiveLightTipName;

  /**
   * Typed as plain View, so the lookup for this id accepts any widget class; only the id's absence
   * can make bind fail here.
   */
  @NonNull
  public final View setRecordLine;

  @NonNull
  public final ImageView setRecordStreamIcon;

  @NonNull
  public final LinearLayout setRecordStreamLay;

  @NonNull
  public final ImageView setRecordTypeFiveIcon;

  @NonNull
  public final TextView setRecordTypeFiveValue;

  @NonNull
  public final ImageView setRecordTypeFourIcon;

  @NonNull
  public final TextView setRecordTypeFourValue;

  @NonNull
  public final ImageView setRecordTypeOneIcon;

  @NonNull
  public final TextView setRecordTypeOneValue;

  @NonNull
  public final ImageView setRecordTypeSixIcon;

  @NonNull
  public final TextView setRecordTypeSixValue;

  /**
   * The record-type views follow the same Icon/Value pairing and naming as the play-type views,
   * each pair with its own ImageView and TextView.
   */
  @NonNull
  public final ImageView setRecordTypeTheIcon;

  @NonNull
  public final TextView setRecordTypeTheValue;

  @NonNull
  public final ImageView setRecordTypeTwoIcon;

  @NonNull
  public final TextView setRecordTypeTwoValue;

  @NonNull
  public final Switch setSendLightTipEnable;

  @NonNull
  public final LinearLayout setSendLightTipLay;

  @NonNull
  public final TextView setSendLightTipName;

  @NonNull
  public final ImageView setShowIcon;

  @NonNull
  public final LinearLayout setShowLay;

  @NonNull
  public final TextView setShowName;

  @NonNull
  public final ImageView setSosRecordIcon;

  @NonNull
  public final LinearLayout setSosRecordLay;

  @NonNull
  public final TextView setSosRecordName;

  @NonNull
  public final ImageView setSoundIcon;

  @NonNull
  public final LinearLayout setSoundLay;

  @NonNull
  public final TextView setSoundName;

  @NonNull
  public final Switch setSpeakTipEnable;

  @NonNull
  public final LinearLayout setSpeakTipLay;

  @NonNull
  public final TextView setSpeakTipName;

  /**
   * Another LinearLayout with a separate label, held in setSwitchAccountValue.
   */
  @NonNull
  public final LinearLayout setSwitchAccount;

  @NonNull
  public final TextView setSwitchAccountValue;

  @NonNull
  public final TextView setTittle;

  @NonNull
  public final Switch setToneEnable;

  @NonNull
  public final LinearLayout setToneLay;

  @NonNull
  public final TextView setToneName;

  @NonNull
  public final Switch setTtsEnable;

  @NonNull
  public final LinearLayout setTtsLay;

  @NonNull
  public final TextView setTtsName;

  @NonNull
  public final TextView setUserAccount;

  @NonNull
  public final TextView setUserExpire;

  @NonNull
  public final ImageView setUserIcon;

  @NonNull
  public final TextView setUserName;

  @NonNull
  public final LinearLayout setVolumeLay;

  @NonNull
  public final TextView setVolumeName;

  /**
   * Declared as SeekBar, so the lookup also accepts a subclass such as AppCompatSeekBar; anything
   * else throws ClassCastException in bind.
   */
  @NonNull
  public final SeekBar setVolumeSeek;

  /**
   * Only stores its arguments; it does no lookups or checks itself and relies on bind having
   * verified that each view is non-null. The parameter order must match the argument list in bind
   * exactly. Many neighbouring parameters share a type, so a swapped pair of TextViews would still
   * compile but leave two fields on the wrong views.
   */
  private XinDisFragmentSetBinding(@NonNull LinearLayout rootView, @NonNull TextView setAppVersion,
      @NonNull AppCompatImageView setAudioRecordIcon, @NonNull LinearLayout setAudioRecordLay,
      @NonNull TextView setAudioRecordName, @NonNull ImageView setAudioSysIcon,
      @NonNull LinearLayout setAudioSysLay, @NonNull ImageView setAudioTypeOneIcon,
      @NonNull TextView setAudioTypeOneValue, @NonNull ImageView setAudioTypeTwoIcon,
      @NonNull TextView setAudioTypeTwoValue, @NonNull Switch setBarrierEnable,
      @NonNull LinearLayout setBarrierLay, @NonNull TextView setBarrierName,
      @NonNull LinearLayout setContentLay, @NonNull ImageView setCusPttIcon,
      @NonNull LinearLayout setCusPttLay, @NonNull TextView setCusPttName,
      @NonNull TextView setCusPttTittle, @NonNull ImageView setCustomIcon,
      @NonNull LinearLayout setCustomLay, @NonNull TextView setCustomName,
      @NonNull LinearLayout setExit, @NonNull TextView setExitValue,
      @NonNull AppCompatImageView setFenceRecordIcon, @NonNull LinearLayout setFenceRecordLay,
      @NonNull TextView setFenceRecordName, @NonNull Switch setFlowPttEnable,
      @NonNull LinearLayout setFlowPttLay, @NonNull TextView setFlowPttName,
      @NonNull Switch setFlowSosEnable, @NonNull LinearLayout setFlowSosLay,
      @NonNull TextView setFlowSosName, @NonNull LinearLayout setMiddleLay,
      @NonNull LinearLayout setModifyPass, @NonNull TextView setModifyPassValue,
      @NonNull TextView setNetSpeed, @NonNull Switch setNetSpeedEnable,
      @NonNull LinearLayout setNetSpeedLay, @NonNull TextView setNetSpeedName,
      @NonNull ImageView setPlayStreamIcon, @NonNull LinearLayout setPlayStreamLay,
      @NonNull ImageView setPlayTypeFiveIcon, @NonNull TextView setPlayTypeFiveValue,
      @NonNull ImageView setPlayTypeFourIcon, @NonNull TextView setPlayTypeFourValue,
      @NonNull ImageView setPlayTypeOneIcon, @NonNull TextView setPlayTypeOneValue,
      @NonNull ImageView setPlayTypeSixIcon, @NonNull TextView setPlayTypeSixValue,
      @NonNull ImageView setPlayTypeTheIcon, @NonNull TextView setPlayTypeTheValue,
      @NonNull ImageView setPlayTypeTwoIcon, @NonNull TextView setPlayTypeTwoValue,
      @NonNull Switch setReceiveLightTipEnable, @NonNull LinearLayout setReceiveLightTipLay,
      @NonNull TextView setReceiveLightTipName, @NonNull View setRecordLine,
      @NonNull ImageView setRecordStreamIcon, @NonNull LinearLayout setRecordStreamLay,
      @NonNull ImageView setRecordTypeFiveIcon, @NonNull TextView setRecordTypeFiveValue,
      @NonNull ImageView setRecordTypeFourIcon, @NonNull TextView setRecordTypeFourValue,
      @NonNull ImageView setRecordTypeOneIcon, @NonNull TextView setRecordTypeOneValue,
      @NonNull ImageView setRecordTypeSixIcon, @NonNull TextView setRecordTypeSixValue,
      @NonNull ImageView setRecordTypeTheIcon, @NonNull TextView setRecordTypeTheValue,
      @NonNull ImageView setRecordTypeTwoIcon, @NonNull TextView setRecordTypeTwoValue,
      @NonNull Switch setSendLightTipEnable, @NonNull LinearLayout setSendLightTipLay,
      @NonNull TextView setSendLightTipName, @NonNull ImageView setShowIcon,
      @NonNull LinearLayout setShowLay, @NonNull TextView setShowName,
      @NonNull ImageView setSosRecordIcon, @NonNull LinearLayout setSosRecordLay,
      @NonNull TextView setSosRecordName, @NonNull ImageView setSoundIcon,
      @NonNull LinearLayout setSoundLay, @NonNull TextView setSoundName,
      @NonNull Switch setSpeakTipEnable, @NonNull LinearLayout setSpeakTipLay,
      @NonNull TextView setSpeakTipName, @NonNull LinearLayout setSwitchAccount,
      @NonNull TextView setSwitchAccountValue, @NonNull TextView setTittle,
      @NonNull Switch setToneEnable, @NonNull LinearLayout setToneLay,
      @NonNull TextView setToneName, @NonNull Switch setTtsEnable,
      @NonNull LinearLayout setTtsLay, @NonNull TextView setTtsName,
      @NonNull TextView setUserAccount, @NonNull TextView setUserExpire,
      @NonNull ImageView setUserIcon, @NonNull TextView setUserName,
      @NonNull LinearLayout setVolumeLay, @NonNull TextView setVolumeName,
      @NonNull SeekBar setVolumeSeek) {
    // rootView arrives already cast by bind, so no check is needed here.
    this.rootView = rootView;
    this.setAppVersion = setAppVersion;
    this.setAudioRecordIcon = setAudioRecordIcon;
    this.setAudioRecordLay = setAudioRecordLay;
    this.setAudioRecordName = setAudioRecordName;
    this.setAudioSysIcon = setAudioSysIcon;
    this.setAudioSysLay = setAudioSysLay;
    this.setAudioTypeOneIcon = setAudioTypeOneIcon;
    this.setAudioTypeOneValue = setAudioTypeOneValue;
    this.setAudioTypeTwoIcon = setAudioTypeTwoIcon;
    this.setAudioTypeTwoValue = setAudioTypeTwoValue;
    this.setBarrierEnable = setBarrierEnable;
    this.setBarrierLay = setBarrierLay;
    this.setBarrierName = setBarrierName;
    this.setContentLay = setContentLay;
    this.setCusPttIcon = setCusPttIcon;
    this.setCusPttLay = setCusPttLay;
    this.setCusPttName = setCusPttName;
    this.setCusPttTittle = setCusPttTittle;
    this.setCustomIcon = setCustomIcon;
    this.setCustomLay = setCustomLay;
    this.setCustomName = setCustomName;
    this.setExit = setExit;
    this.setExitValue = setExitValue;
    this.setFenceRecordIcon = setFenceRecordIcon;
    this.setFenceRecordLay = setFenceRecordLay;
    this.setFenceRecordName = setFenceRecordName;
    this.setFlowPttEnable = setFlowPttEnable;
    this.setFlowPttLay = setFlowPttLay;
    this.setFlowPttName = setFlowPttName;
    this.setFlowSosEnable = setFlowSosEnable;
    this.setFlowSosLay = setFlowSosLay;
    this.setFlowSosName = setFlowSosName;
    this.setMiddleLay = setMiddleLay;
    this.setModifyPass = setModifyPass;
    this.setModifyPassValue = setModifyPassValue;
    this.setNetSpeed = setNetSpeed;
    this.setNetSpeedEnable = setNetSpeedEnable;
    this.setNetSpeedLay = setNetSpeedLay;
    this.setNetSpeedName = setNetSpeedName;
    this.setPlayStreamIcon = setPlayStreamIcon;
    this.setPlayStreamLay = setPlayStreamLay;
    this.setPlayTypeFiveIcon = setPlayTypeFiveIcon;
    this.setPlayTypeFiveValue = setPlayTypeFiveValue;
    this.setPlayTypeFourIcon = setPlayTypeFourIcon;
    this.setPlayTypeFourValue = setPlayTypeFourValue;
    this.setPlayTypeOneIcon = setPlayTypeOneIcon;
    this.setPlayTypeOneValue = setPlayTypeOneValue;
    this.setPlayTypeSixIcon = setPlayTypeSixIcon;
    this.setPlayTypeSixValue = setPlayTypeSixValue;
    this.setPlayTypeTheIcon = setPlayTypeTheIcon;
    this.setPlayTypeTheValue = setPlayTypeTheValue;
    this.setPlayTypeTwoIcon = setPlayTypeTwoIcon;
    this.setPlayTypeTwoValue = setPlayTypeTwoValue;
    this.setReceiveLightTipEnable = setReceiveLightTipEnable;
    this.setReceiveLightTipLay = setReceiveLightTipLay;
    this.setReceiveLightTipName = setReceiveLightTipName;
    this.setRecordLine = setRecordLine;
    this.setRecordStreamIcon = setRecordStreamIcon;
    this.setRecordStreamLay = setRecordStreamLay;
    this.setRecordTypeFiveIcon = setRecordTypeFiveIcon;
    this.setRecordTypeFiveValue = setRecordTypeFiveValue;
    this.setRecordTypeFourIcon = setRecordTypeFourIcon;
    this.setRecordTypeFourValue = setRecordTypeFourValue;
    this.setRecordTypeOneIcon = setRecordTypeOneIcon;
    this.setRecordTypeOneValue = setRecordTypeOneValue;
    this.setRecordTypeSixIcon = setRecordTypeSixIcon;
    this.setRecordTypeSixValue = setRecordTypeSixValue;
    this.setRecordTypeTheIcon = setRecordTypeTheIcon;
    this.setRecordTypeTheValue = setRecordTypeTheValue;
    this.setRecordTypeTwoIcon = setRecordTypeTwoIcon;
    this.setRecordTypeTwoValue = setRecordTypeTwoValue;
    this.setSendLightTipEnable = setSendLightTipEnable;
    this.setSendLightTipLay = setSendLightTipLay;
    this.setSendLightTipName = setSendLightTipName;
    this.setShowIcon = setShowIcon;
    this.setShowLay = setShowLay;
    this.setShowName = setShowName;
    this.setSosRecordIcon = setSosRecordIcon;
    this.setSosRecordLay = setSosRecordLay;
    this.setSosRecordName = setSosRecordName;
    this.setSoundIcon = setSoundIcon;
    this.setSoundLay = setSoundLay;
    this.setSoundName = setSoundName;
    this.setSpeakTipEnable = setSpeakTipEnable;
    this.setSpeakTipLay = setSpeakTipLay;
    this.setSpeakTipName = setSpeakTipName;
    this.setSwitchAccount = setSwitchAccount;
    this.setSwitchAccountValue = setSwitchAccountValue;
    this.setTittle = setTittle;
    this.setToneEnable = setToneEnable;
    this.setToneLay = setToneLay;
    this.setToneName = setToneName;
    this.setTtsEnable = setTtsEnable;
    this.setTtsLay = setTtsLay;
    this.setTtsName = setTtsName;
    this.setUserAccount = setUserAccount;
    this.setUserExpire = setUserExpire;
    this.setUserIcon = setUserIcon;
    this.setUserName = setUserName;
    this.setVolumeLay = setVolumeLay;
    this.setVolumeName = setVolumeName;
    this.setVolumeSeek = setVolumeSeek;
  }

  /**
   * Returns the same LinearLayout on every call. Narrowing ViewBinding's View return type to
   * LinearLayout lets callers use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no LayoutParams from a
   * container and stays detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static XinDisFragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells LayoutInflater not to attach, so the inflated view is the layout's own root,
   * which is what bind expects; attaching is done afterwards with addView. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly with no check.
   */
  @NonNull
  public static XinDisFragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build LayoutParams for the root
    // from the parent's type. This way the layout's width and height attributes take effect when
    // the view is added later; with a null parent they are not applied.
    View root = inflater.inflate(R.layout.xin_dis_fragment_set, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view. Letting
    // LayoutInflater attach would make it return parent instead, and bind would then search under
    // the wrong root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the root has already been added to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, provided it contains every required id and is itself a
   * LinearLayout. Each lookup is assigned to a local typed like its field, so a view of the wrong
   * class throws ClassCastException at that lookup. An absent view instead takes the missing-id
   * path below.
   */
  @NonNull
  public static XinDisFragmentSetBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out to the error below with its id.
    int id;
    // A labeled block rather than separate throws: every failure breaks to the single throw after
    // the block, and the only way out without breaking is the return at its end. id is reassigned
    // before each lookup so that, on a break, it holds the id that was not found.
    missingId: {
      // Lookups run in alphabetical order of field name. When several views are missing, only the
      // first in this order is reported; for example, with both setAppVersion and setVolumeSeek
      // absent, the message names setAppVersion.
      id = R.id.setAppVersion;
      TextView setAppVersion = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under the root; findChildViewById
      // returns null rather than throwing.
      if (setAppVersion == null) {
        break missingId;
      }

      // Here the local, and so the implicit cast, is AppCompatImageView. A plain ImageView at this
      // id would pass the null check but never reach it.
      id = R.id.setAudioRecordIcon;
      AppCompatImageView setAudioRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (setAudioRecordIcon == null) {
        break missingId;
      }

      id = R.id.setAudioRecordLay;
      LinearLayout setAudioRecordLay = ViewBindings.findChildViewById(rootView, id);
      if (setAudioRecordLay == null) {
        break missingId;
      }

      id = R.id.setAudioRecordName;
      TextView setAudioRecordName = ViewBindings.findChildViewById(rootView, id);
      if (setAudioRecordName == null) {
        break missingId;
      }

      id = R.id.setAudioSysIcon;
      ImageView setAudioSysIcon = ViewBindings.findChildViewById(rootView, id);
      if (setAudioSysIcon == null) {
        break missingId;
      }

      id = R.id.setAudioSysLay;
      LinearLayout setAudioSysLay = ViewBindings.findChildViewById(rootView, id);
      if (setAudioSysLay == null) {
        break missingId;
      }

      id = R.id.setAudioTypeOneIcon;
      ImageView setAudioTypeOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (setAudioTypeOneIcon == null) {
        break missingId;
      }

      id = R.id.setAudioTypeOneValue;
      TextView setAudioTypeOneValue = ViewBindings.findChildViewById(rootView, id);
      if (setAudioTypeOneValue == null) {
        break missingId;
      }

      id = R.id.setAudioTypeTwoIcon;
      ImageView setAudioTypeTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (setAudioTypeTwoIcon == null) {
        break missingId;
      }

      id = R.id.setAudioTypeTwoValue;
      TextView setAudioTypeTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (setAudioTypeTwoValue == null) {
        break missingId;
      }

      // The first Switch lookup. A different toggle class in the layout fails here with
      // ClassCastException, not with the missing-view message.
      id = R.id.setBarrierEnable;
      Switch setBarrierEnable = ViewBindings.findChildViewById(rootView, id);
      if (setBarrierEnable == null) {
        break missingId;
      }

      id = R.id.setBarrierLay;
      LinearLayout setBarrierLay = ViewBindings.findChildViewById(rootView, id);
      if (setBarrierLay == null) {
        break missingId;
      }

      id = R.id.setBarrierName;
      TextView setBarrierName = ViewBindings.findChildViewById(rootView, id);
      if (setBarrierName == null) {
        break missingId;
      }

      // Required like every other lookup. There is no optional path, so a layout variant without
      // this container cannot be bound with this class.
      id = R.id.setContentLay;
      LinearLayout setContentLay = ViewBindings.findChildViewById(rootView, id);
      if (setContentLay == null) {
        break missingId;
      }

      id = R.id.setCusPttIcon;
      ImageView setCusPttIcon = ViewBindings.findChildViewById(rootView, id);
      if (setCusPttIcon == null) {
        break missingId;
      }

      id = R.id.setCusPttLay;
      LinearLayout setCusPttLay = ViewBindings.findChildViewById(rootView, id);
      if (setCusPttLay == null) {
        break missingId;
      }

      id = R.id.setCusPttName;
      TextView setCusPttName = ViewBindings.findChildViewById(rootView, id);
      if (setCusPttName == null) {
        break missingId;
      }

      id = R.id.setCusPttTittle;
      TextView setCusPttTittle = ViewBindings.findChildViewById(rootView, id);
      if (setCusPttTittle == null) {
        break missingId;
      }

      id = R.id.setCustomIcon;
      ImageView setCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (setCustomIcon == null) {
        break missingId;
      }

      id = R.id.setCustomLay;
      LinearLayout setCustomLay = ViewBindings.findChildViewById(rootView, id);
      if (setCustomLay == null) {
        break missingId;
      }

      id = R.id.setCustomName;
      TextView setCustomName = ViewBindings.findChildViewById(rootView, id);
      if (setCustomName == null) {
        break missingId;
      }

      // The container and its label (setExitValue, next) are two lookups; both must succeed for
      // the bind to continue.
      id = R.id.setExit;
      LinearLayout setExit = ViewBindings.findChildViewById(rootView, id);
      if (setExit == null) {
        break missingId;
      }

      id = R.id.setExitValue;
      TextView setExitValue = ViewBindings.findChildViewById(rootView, id);
      if (setExitValue == null) {
        break missingId;
      }

      // The second AppCompatImageView lookup; the same type rule as for setAudioRecordIcon
      // applies.
      id = R.id.setFenceRecordIcon;
      AppCompatImageView setFenceRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (setFenceRecordIcon == null) {
        break missingId;
      }

      id = R.id.setFenceRecordLay;
      LinearLayout setFenceRecordLay = ViewBindings.findChildViewById(rootView, id);
      if (setFenceRecordLay == null) {
        break missingId;
      }

      id = R.id.setFenceRecordName;
      TextView setFenceRecordName = ViewBindings.findChildViewById(rootView, id);
      if (setFenceRecordName == null) {
        break missingId;
      }

      id = R.id.setFlowPttEnable;
      Switch setFlowPttEnable = ViewBindings.findChildViewById(rootView, id);
      if (setFlowPttEnable == null) {
        break missingId;
      }

      id = R.id.setFlowPttLay;
      LinearLayout setFlowPttLay = ViewBindings.findChildViewById(rootView, id);
      if (setFlowPttLay == null) {
        break missingId;
      }

      id = R.id.setFlowPttName;
      TextView setFlowPttName = ViewBindings.findChildViewById(rootView, id);
      if (setFlowPttName == null) {
        break missingId;
      }

      id = R.id.setFlowSosEnable;
      Switch setFlowSosEnable = ViewBindings.findChildViewById(rootView, id);
      if (setFlowSosEnable == null) {
        break missingId;
      }

      id = R.id.setFlowSosLay;
      LinearLayout setFlowSosLay = ViewBindings.findChildViewById(rootView, id);
      if (setFlowSosLay == null) {
        break missingId;
      }

      id = R.id.setFlowSosName;
      TextView setFlowSosName = ViewBindings.findChildViewById(rootView, id);
      if (setFlowSosName == null) {
        break missingId;
      }

      // Each lookup is independent of the ones before it. Reordering these blocks changes only
      // which id is reported when several are missing, as long as each keeps its own id assignment
      // just before its lookup.
      id = R.id.setMiddleLay;
      LinearLayout setMiddleLay = ViewBindings.findChildViewById(rootView, id);
      if (setMiddleLay == null) {
        break missingId;
      }

      id = R.id.setModifyPass;
      LinearLayout setModifyPass = ViewBindings.findChildViewById(rootView, id);
      if (setModifyPass == null) {
        break missingId;
      }

      id = R.id.setModifyPassValue;
      TextView setModifyPassValue = ViewBindings.findChildViewById(rootView, id);
      if (setModifyPassValue == null) {
        break missingId;
      }

      id = R.id.setNetSpeed;
      TextView setNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (setNetSpeed == null) {
        break missingId;
      }

      id = R.id.setNetSpeedEnable;
      Switch setNetSpeedEnable = ViewBindings.findChildViewById(rootView, id);
      if (setNetSpeedEnable == null) {
        break missingId;
      }

      id = R.id.setNetSpeedLay;
      LinearLayout setNetSpeedLay = ViewBindings.findChildViewById(rootView, id);
      if (setNetSpeedLay == null) {
        break missingId;
      }

      id = R.id.setNetSpeedName;
      TextView setNetSpeedName = ViewBindings.findChildViewById(rootView, id);
      if (setNetSpeedName == null) {
        break missingId;
      }

      id = R.id.setPlayStreamIcon;
      ImageView setPlayStreamIcon = ViewBindings.findChildViewById(rootView, id);
      if (setPlayStreamIcon == null) {
        break missingId;
      }

      id = R.id.setPlayStreamLay;
      LinearLayout setPlayStreamLay = ViewBindings.findChildViewById(rootView, id);
      if (setPlayStreamLay == null) {
        break missingId;
      }

      id = R.id.setPlayTypeFiveIcon;
      ImageView setPlayTypeFiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeFiveIcon == null) {
        break missingId;
      }

      id = R.id.setPlayTypeFiveValue;
      TextView setPlayTypeFiveValue = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeFiveValue == null) {
        break missingId;
      }

      id = R.id.setPlayTypeFourIcon;
      ImageView setPlayTypeFourIcon = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeFourIcon == null) {
        break missingId;
      }

      id = R.id.setPlayTypeFourValue;
      TextView setPlayTypeFourValue = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeFourValue == null) {
        break missingId;
      }

      id = R.id.setPlayTypeOneIcon;
      ImageView setPlayTypeOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeOneIcon == null) {
        break missingId;
      }

      id = R.id.setPlayTypeOneValue;
      TextView setPlayTypeOneValue = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeOneValue == null) {
        break missingId;
      }

      id = R.id.setPlayTypeSixIcon;
      ImageView setPlayTypeSixIcon = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeSixIcon == null) {
        break missingId;
      }

      id = R.id.setPlayTypeSixValue;
      TextView setPlayTypeSixValue = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeSixValue == null) {
        break missingId;
      }

      // Field names such as setPlayTypeTheIcon are used exactly as the ids in R, so renaming one
      // means renaming the id in the layout, the field and this lookup together.
      id = R.id.setPlayTypeTheIcon;
      ImageView setPlayTypeTheIcon = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeTheIcon == null) {
        break missingId;
      }

      id = R.id.setPlayTypeTheValue;
      TextView setPlayTypeTheValue = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeTheValue == null) {
        break missingId;
      }

      id = R.id.setPlayTypeTwoIcon;
      ImageView setPlayTypeTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeTwoIcon == null) {
        break missingId;
      }

      id = R.id.setPlayTypeTwoValue;
      TextView setPlayTypeTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (setPlayTypeTwoValue == null) {
        break missingId;
      }

      id = R.id.setReceiveLightTipEnable;
      Switch setReceiveLightTipEnable = ViewBindings.findChildViewById(rootView, id);
      if (setReceiveLightTipEnable == null) {
        break missingId;
      }

      id = R.id.setReceiveLightTipLay;
      LinearLayout setReceiveLightTipLay = ViewBindings.findChildViewById(rootView, id);
      if (setReceiveLightTipLay == null) {
        break missingId;
      }

      id = R.id.setReceiveLightTipName;
      TextView setReceiveLightTipName = ViewBindings.findChildViewById(rootView, id);
      if (setReceiveLightTipName == null) {
        break missingId;
      }

      // Declared as View, so this lookup cannot fail on type, only on absence.
      id = R.id.setRecordLine;
      View setRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (setRecordLine == null) {
        break missingId;
      }

      id = R.id.setRecordStreamIcon;
      ImageView setRecordStreamIcon = ViewBindings.findChildViewById(rootView, id);
      if (setRecordStreamIcon == null) {
        break missingId;
      }

      id = R.id.setRecordStreamLay;
      LinearLayout setRecordStreamLay = ViewBindings.findChildViewById(rootView, id);
      if (setRecordStreamLay == null) {
        break missingId;
      }

      id = R.id.setRecordTypeFiveIcon;
      ImageView setRecordTypeFiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeFiveIcon == null) {
        break missingId;
      }

      id = R.id.setRecordTypeFiveValue;
      TextView setRecordTypeFiveValue = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeFiveValue == null) {
        break missingId;
      }

      id = R.id.setRecordTypeFourIcon;
      ImageView setRecordTypeFourIcon = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeFourIcon == null) {
        break missingId;
      }

      id = R.id.setRecordTypeFourValue;
      TextView setRecordTypeFourValue = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeFourValue == null) {
        break missingId;
      }

      id = R.id.setRecordTypeOneIcon;
      ImageView setRecordTypeOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeOneIcon == null) {
        break missingId;
      }

      id = R.id.setRecordTypeOneValue;
      TextView setRecordTypeOneValue = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeOneValue == null) {
        break missingId;
      }

      id = R.id.setRecordTypeSixIcon;
      ImageView setRecordTypeSixIcon = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeSixIcon == null) {
        break missingId;
      }

      id = R.id.setRecordTypeSixValue;
      TextView setRecordTypeSixValue = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeSixValue == null) {
        break missingId;
      }

      id = R.id.setRecordTypeTheIcon;
      ImageView setRecordTypeTheIcon = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeTheIcon == null) {
        break missingId;
      }

      id = R.id.setRecordTypeTheValue;
      TextView setRecordTypeTheValue = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeTheValue == null) {
        break missingId;
      }

      id = R.id.setRecordTypeTwoIcon;
      ImageView setRecordTypeTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeTwoIcon == null) {
        break missingId;
      }

      id = R.id.setRecordTypeTwoValue;
      TextView setRecordTypeTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (setRecordTypeTwoValue == null) {
        break missingId;
      }

      id = R.id.setSendLightTipEnable;
      Switch setSendLightTipEnable = ViewBindings.findChildViewById(rootView, id);
      if (setSendLightTipEnable == null) {
        break missingId;
      }

      id = R.id.setSendLightTipLay;
      LinearLayout setSendLightTipLay = ViewBindings.findChildViewById(rootView, id);
      if (setSendLightTipLay == null) {
        break missingId;
      }

      id = R.id.setSendLightTipName;
      TextView setSendLightTipName = ViewBindings.findChildViewById(rootView, id);
      if (setSendLightTipName == null) {
        break missingId;
      }

      id = R.id.setShowIcon;
      ImageView setShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (setShowIcon == null) {
        break missingId;
      }

      id = R.id.setShowLay;
      LinearLayout setShowLay = ViewBindings.findChildViewById(rootView, id);
      if (setShowLay == null) {
        break missingId;
      }

      id = R.id.setShowName;
      TextView setShowName = ViewBindings.findChildViewById(rootView, id);
      if (setShowName == null) {
        break missingId;
      }

      id = R.id.setSosRecordIcon;
      ImageView setSosRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (setSosRecordIcon == null) {
        break missingId;
      }

      id = R.id.setSosRecordLay;
      LinearLayout setSosRecordLay = ViewBindings.findChildViewById(rootView, id);
      if (setSosRecordLay == null) {
        break missingId;
      }

      id = R.id.setSosRecordName;
      TextView setSosRecordName = ViewBindings.findChildViewById(rootView, id);
      if (setSosRecordName == null) {
        break missingId;
      }

      id = R.id.setSoundIcon;
      ImageView setSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (setSoundIcon == null) {
        break missingId;
      }

      id = R.id.setSoundLay;
      LinearLayout setSoundLay = ViewBindings.findChildViewById(rootView, id);
      if (setSoundLay == null) {
        break missingId;
      }

      id = R.id.setSoundName;
      TextView setSoundName = ViewBindings.findChildViewById(rootView, id);
      if (setSoundName == null) {
        break missingId;
      }

      id = R.id.setSpeakTipEnable;
      Switch setSpeakTipEnable = ViewBindings.findChildViewById(rootView, id);
      if (setSpeakTipEnable == null) {
        break missingId;
      }

      id = R.id.setSpeakTipLay;
      LinearLayout setSpeakTipLay = ViewBindings.findChildViewById(rootView, id);
      if (setSpeakTipLay == null) {
        break missingId;
      }

      id = R.id.setSpeakTipName;
      TextView setSpeakTipName = ViewBindings.findChildViewById(rootView, id);
      if (setSpeakTipName == null) {
        break missingId;
      }

      id = R.id.setSwitchAccount;
      LinearLayout setSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (setSwitchAccount == null) {
        break missingId;
      }

      id = R.id.setSwitchAccountValue;
      TextView setSwitchAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (setSwitchAccountValue == null) {
        break missingId;
      }

      // Every id checked here comes from the same layout's R class. An id that exists in R but not
      // in this particular layout still returns null and fails the bind.
      id = R.id.setTittle;
      TextView setTittle = ViewBindings.findChildViewById(rootView, id);
      if (setTittle == null) {
        break missingId;
      }

      id = R.id.setToneEnable;
      Switch setToneEnable = ViewBindings.findChildViewById(rootView, id);
      if (setToneEnable == null) {
        break missingId;
      }

      id = R.id.setToneLay;
      LinearLayout setToneLay = ViewBindings.findChildViewById(rootView, id);
      if (setToneLay == null) {
        break missingId;
      }

      id = R.id.setToneName;
      TextView setToneName = ViewBindings.findChildViewById(rootView, id);
      if (setToneName == null) {
        break missingId;
      }

      id = R.id.setTtsEnable;
      Switch setTtsEnable = ViewBindings.findChildViewById(rootView, id);
      if (setTtsEnable == null) {
        break missingId;
      }

      id = R.id.setTtsLay;
      LinearLayout setTtsLay = ViewBindings.findChildViewById(rootView, id);
      if (setTtsLay == null) {
        break missingId;
      }

      id = R.id.setTtsName;
      TextView setTtsName = ViewBindings.findChildViewById(rootView, id);
      if (setTtsName == null) {
        break missingId;
      }

      id = R.id.setUserAccount;
      TextView setUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (setUserAccount == null) {
        break missingId;
      }

      id = R.id.setUserExpire;
      TextView setUserExpire = ViewBindings.findChildViewById(rootView, id);
      if (setUserExpire == null) {
        break missingId;
      }

      id = R.id.setUserIcon;
      ImageView setUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (setUserIcon == null) {
        break missingId;
      }

      id = R.id.setUserName;
      TextView setUserName = ViewBindings.findChildViewById(rootView, id);
      if (setUserName == null) {
        break missingId;
      }

      id = R.id.setVolumeLay;
      LinearLayout setVolumeLay = ViewBindings.findChildViewById(rootView, id);
      if (setVolumeLay == null) {
        break missingId;
      }

      id = R.id.setVolumeName;
      TextView setVolumeName = ViewBindings.findChildViewById(rootView, id);
      if (setVolumeName == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required view was found.
      id = R.id.setVolumeSeek;
      SeekBar setVolumeSeek = ViewBindings.findChildViewById(rootView, id);
      if (setVolumeSeek == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast of rootView is the one place a root
      // that is not a LinearLayout fails, and it does so with ClassCastException only after all
      // lookups have succeeded. The arguments follow the constructor's parameter order one for
      // one.
      return new XinDisFragmentSetBinding((LinearLayout) rootView, setAppVersion,
          setAudioRecordIcon, setAudioRecordLay, setAudioRecordName, setAudioSysIcon,
          setAudioSysLay, setAudioTypeOneIcon, setAudioTypeOneValue, setAudioTypeTwoIcon,
          setAudioTypeTwoValue, setBarrierEnable, setBarrierLay, setBarrierName, setContentLay,
          setCusPttIcon, setCusPttLay, setCusPttName, setCusPttTittle, setCustomIcon, setCustomLay,
          setCustomName, setExit, setExitValue, setFenceRecordIcon, setFenceRecordLay,
          setFenceRecordName, setFlowPttEnable, setFlowPttLay, setFlowPttName, setFlowSosEnable,
          setFlowSosLay, setFlowSosName, setMiddleLay, setModifyPass, setModifyPassValue,
          setNetSpeed, setNetSpeedEnable, setNetSpeedLay, setNetSpeedName, setPlayStreamIcon,
          setPlayStreamLay, setPlayTypeFiveIcon, setPlayTypeFiveValue, setPlayTypeFourIcon,
          setPlayTypeFourValue, setPlayTypeOneIcon, setPlayTypeOneValue, setPlayTypeSixIcon,
          setPlayTypeSixValue, setPlayTypeTheIcon, setPlayTypeTheValue, setPlayTypeTwoIcon,
          setPlayTypeTwoValue, setReceiveLightTipEnable, setReceiveLightTipLay,
          setReceiveLightTipName, setRecordLine, setRecordStreamIcon, setRecordStreamLay,
          setRecordTypeFiveIcon, setRecordTypeFiveValue, setRecordTypeFourIcon,
          setRecordTypeFourValue, setRecordTypeOneIcon, setRecordTypeOneValue,
          setRecordTypeSixIcon, setRecordTypeSixValue, setRecordTypeTheIcon,
          setRecordTypeTheValue, setRecordTypeTwoIcon, setRecordTypeTwoValue,
          setSendLightTipEnable, setSendLightTipLay, setSendLightTipName, setShowIcon, setShowLay,
          setShowName, setSosRecordIcon, setSosRecordLay, setSosRecordName, setSoundIcon,
          setSoundLay, setSoundName, setSpeakTipEnable, setSpeakTipLay, setSpeakTipName,
          setSwitchAccount, setSwitchAccountValue, setTittle, setToneEnable, setToneLay, setToneName,
          setTtsEnable, setTtsLay, setTtsName, setUserAccount, setUserExpire, setUserIcon,
          setUserName, setVolumeLay, setVolumeName, setVolumeSeek);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    // getResourceName turns the integer id into a readable package:type/entry name, so a missing
    // setVolumeSeek would be reported as a name ending in id/setVolumeSeek.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never receive a partly filled binding. The
    // NullPointerException carries the missing view's resource name for the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
