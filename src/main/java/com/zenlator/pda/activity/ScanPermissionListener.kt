/*
 * When the permission click fires, it starts a scan through the PdaBleAdapter3 singleton; the
 * permissions array goes to PermissionListener unchanged.
 */
package com.zenlator.pda.activity

import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.permission.PermissionListener

internal class ScanPermissionListener(permissions: Array<String>) :
    PermissionListener(permissions) {
    override fun onPermissionClick() {
        PdaBleAdapter3.getInstance().executeStartScan()
    }
}
