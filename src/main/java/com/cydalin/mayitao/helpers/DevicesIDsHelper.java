/*
 * Wraps the OAID service's query in a callback: getOAID starts the SDK, and the updater receives
 * the OAID, or null when the service reports the device unsupported.
 */
package com.cydalin.mayitao.helpers;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Asks the device's OAID service for the OAID. */
public class DevicesIDsHelper {
   public interface AppIdsUpdater {
      void OnIdsAvalid(String oaid);
   }

   private final AppIdsUpdater appIdsUpdater;

   public DevicesIDsHelper(AppIdsUpdater appIdsUpdater) {
      this.appIdsUpdater = appIdsUpdater;
   }

   public void getOAID(Context context) {
      MdidSdkHelper.InitSdk(context, (isSupport, oaid) -> appIdsUpdater.OnIdsAvalid(isSupport ? oaid : null));
   }
}
