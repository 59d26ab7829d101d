/*
 * Holds one process-wide ObjectBox store and hands out a typed box for each stored entity kind,
 * plus cached reads of the mode record, the preset list and the base-rate-sort list. init must run
 * before any other member, because every box accessor and the static get read the static store
 * that init builds; in debug builds init also starts the data browser on that store. The three
 * caches live on the single lazily created instance, are filled on first read and are cleared by
 * removeAll, while clearPreSet drops only the preset cache. getFootData separately reads a text
 * asset into a string.
 */
package com.zenlator.pda.manager;

import android.content.Context;

import com.zenlator.pda.BuildConfig;
import com.zenlator.pda.entity.AidexXCalibrateHistory;
import com.zenlator.pda.entity.AidexXHistory;
import com.zenlator.pda.entity.BaseOptionEntity;
import com.zenlator.pda.entity.BaseRateEntity;
import com.zenlator.pda.entity.BaseRateSortEntity;
import com.zenlator.pda.entity.BaseRateTempEntity;
import com.zenlator.pda.entity.CgmHistoryEntity;
import com.zenlator.pda.entity.FoodCh20Entity;
import com.zenlator.pda.entity.FoodEntity;
import com.zenlator.pda.entity.GlucoseMeterEntity;
import com.zenlator.pda.entity.MyObjectBox;
import com.zenlator.pda.entity.PdaEventEntity;
import com.zenlator.pda.entity.PreSetEntity;
import com.zenlator.pda.entity.PumpDeviceEntity;
import com.zenlator.pda.entity.PumpEntity;
import com.zenlator.pda.entity.TransmitterEntity;
import com.zenlator.pda.entity.contants.ModeEntity;
import com.zenlator.pda.utils.LogUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidObjectBrowser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ObjectBox {
   /**
    * Null until init runs, so any accessor called earlier throws NullPointerException.
    */
   private static BoxStore mBoxStore;
   private static ObjectBox instance;
   /**
    * Cached mode record, or a fresh unsaved default; null means it is loaded on the next getMode.
    */
   ModeEntity entity;
   /**
    * Cached preset rows; null makes the next getPresetList read the box again.
    */
   List<PreSetEntity> preSet;
   List<BaseRateSortEntity> baseRateSort;
   public static void init(Context context){
       // Uses the application context so the store is tied to the process rather than to whichever
       // component calls init.
       mBoxStore = MyObjectBox.builder()
               .androidContext(context.getApplicationContext())
               .build();
       if (BuildConfig.DEBUG) {
           new AndroidObjectBrowser(mBoxStore).start(context);
       }
   }
   private ObjectBox(){

   }
   /**
    * Created lazily without locking; the instance owns only the caches, while the store itself
    * stays static.
    */
   public static ObjectBox getInstance(){
       if(instance == null) instance = new ObjectBox();
       return instance;
   }

   public Box<BaseOptionEntity> getPumpOptionEntityBox() {
       return mBoxStore.boxFor(BaseOptionEntity.class);
   }
   public Box<AidexXHistory> getAidexHistoryEntityBox() {
       return mBoxStore.boxFor(AidexXHistory.class);
   }
    public Box<AidexXCalibrateHistory> getAidexCalibrateHistoryBox() {
        return mBoxStore.boxFor(AidexXCalibrateHistory.class);
    }
   /**
    * Exposes the static store directly, for boxes that have no accessor here.
    */
   public static BoxStore  get(){
        return  mBoxStore;
    }

    public Box<BaseRateTempEntity> getBaseRateTempBox() {
        return mBoxStore.boxFor(BaseRateTempEntity.class);
    }

    public Box<PdaEventEntity> getEventBox() {
        return mBoxStore.boxFor(PdaEventEntity.class);
    }

    public Box<FoodCh20Entity> getFoodCh20EntityBox() {
        return mBoxStore.boxFor(FoodCh20Entity.class);
    }

    /**
     * The mode, preset and base-rate-sort caches are all reset here.
     */
    public void removeAll(){
        entity=null;
        preSet=null;
        baseRateSort=null;
        // The caches are cleared before every box is emptied, so later reads reload from the empty
        // store instead of returning stale rows.
        mBoxStore.removeAllObjects();
    }

    public Box<TransmitterEntity> getTransmitBox() {
        return mBoxStore.boxFor(TransmitterEntity.class);
    }

    public Box<BaseRateEntity> getBaseRateBox() {
        return mBoxStore.boxFor(BaseRateEntity.class);
    }
    public Box<BaseRateSortEntity> getBaseRateSortBox(){
        return mBoxStore.boxFor(BaseRateSortEntity.class);
    }
   public Box<FoodEntity> getFoodBox(){
        return mBoxStore.boxFor(FoodEntity.class);
    }

    public Box<PumpEntity> getPumpHistoryBox() {
        return mBoxStore.boxFor(PumpEntity.class);
    }

    public Box<PumpDeviceEntity> getPumpDeviceBox() {
        return mBoxStore.boxFor(PumpDeviceEntity.class);
    }

    public Box<CgmHistoryEntity> getCgmHistoryEntityBox() {
        return mBoxStore.boxFor(CgmHistoryEntity.class);
    }

    public ModeEntity getMode(){
        // Loads only once: takes the first stored ModeEntity, or builds a new default when the box
        // is empty; that default is not saved until upDateMode puts it.
        if(entity==null){
            Box<ModeEntity> eventEntityBox = mBoxStore.boxFor(ModeEntity.class);
            List<ModeEntity> all = eventEntityBox.getAll();
            if(all != null && all.size()>0 ){
                entity = all.get(0);
            }else{
                entity = new ModeEntity();
            }
        }

        return entity;
    }
   /**
    * Reads the whole food.txt asset into a String using the platform default charset; returns null
    * if opening or reading throws.
    */
   public String getFootData(Context context){
        InputStream is = null;
       String msg = null;
       try {
           is = context.getResources().getAssets().open("food.txt");
           // The buffer is sized from available(), and a single read call fills it.
           byte[] buffer = new byte[is.available()];
          is.read(buffer);
           msg = new String(buffer);

       } catch (IOException e) {
           e.printStackTrace();
       } finally{
           try{
               is.close();
           }catch(IOException e){
               e.printStackTrace();
           }
       }
       return msg;
   }

    /**
     * Swaps the cache for the given entity and puts it; ObjectBox inserts when the id is unset and
     * updates otherwise, so repeated calls with the same object keep one row.
     */
    public void upDateMode(ModeEntity entity) {
        this.entity = entity;
        Box<ModeEntity> eventEntityBox = mBoxStore.boxFor(ModeEntity.class);
        eventEntityBox.put(entity);
    }
/**
 * Reads every preset once and caches the list; clearPreSet or removeAll makes the next call read
 * the box again.
 */
public List<PreSetEntity> getPresetList(){
       if(preSet==null) {
           Box<PreSetEntity> eventEntityBox = mBoxStore.boxFor(PreSetEntity.class);
           preSet = eventEntityBox.getAll();
       }
    LogUtils.debug("get " + preSet.toString() );
    return  preSet;
}
    public void clearPreSet(){
        preSet=null;
    }
    /**
     * Loaded once and then reused until removeAll resets it.
     */
    public List<BaseRateSortEntity> getBaseRateList(){
        if(baseRateSort == null){
            Box<BaseRateSortEntity> eventEntityBox = mBoxStore.boxFor(BaseRateSortEntity.class);
            baseRateSort = eventEntityBox.getAll();
        }
        return baseRateSort;
    }



    /**
     * Replaces the stored presets as a whole, and the cache then points at the caller's own list
     * object.
     */
    public void updatePresetList(List<PreSetEntity> presetList){
       preSet = presetList;
        LogUtils.debug("update " + preSet.toString() );
       Box<PreSetEntity> eventEntityBox = mBoxStore.boxFor(PreSetEntity.class);
       // The box is emptied first so presets left out of the new list do not survive.
       eventEntityBox.removeAll();
       eventEntityBox.put(presetList);
    }

    public Box<GlucoseMeterEntity> getGlucoseMeterBox() {
        return mBoxStore.boxFor(GlucoseMeterEntity.class);
    }
}
