/*
 * Runs server commands delivered as intents, one at a time, on the IntentService worker thread. It
 * reads an integer command code and, through fall-through switch cases, turns server-command
 * logging on or off, refreshes campaigns or reloads the inbox. The last two happen only when
 * CMSDKManager reports the feature enabled.
 */
package com.elveto.cmsdk.logic.servercommand;

import android.app.IntentService;
import android.content.Intent;
import android.os.Process;

import com.elveto.cmsdk.managers.CMSDKManager;
import com.elveto.cmsdk.managers.CampaignManager;
import com.elveto.cmsdk.managers.InboxManager;
import com.elveto.cmsdk.managers.ServerCommandManager;
import com.elveto.cmsdkCore.util.Logger;

public class ServerCommandsService extends IntentService {

    private static final String TAG = "ServerCommandsService";

    public ServerCommandsService() {
        super("ServerCommandsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Lowers this worker thread to background priority so command handling yields to the UI
        // thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // A missing extra reads as 0 and then takes whichever case, if any, has that value.
        int commandCode = intent.getIntExtra(ServerCommandManager.KEY_SERVER_COMMAND_CODE, 0);

        Logger.log(TAG, "" + commandCode);

        switch (commandCode) {
            // Inventory update and rescan commands share the activate-logging branch.
            case ServerCommandManager.ServiceCommandType.INVENTORY_UPDATE:
            case ServerCommandManager.ServiceCommandType.RESCAN:
            case ServerCommandManager.ServiceCommandType.ACTIVATE_LOGGING:
                Logger.activateSClogging();
                break;

            case ServerCommandManager.ServiceCommandType.DECTIVATE_LOGGING:
                Logger.deactivateSClogging();
                // falls through to the campaign refresh
            case ServerCommandManager.ServiceCommandType.SEND_LOG:
            // Send-log and revocation-list commands also end in this campaign refresh.
            case ServerCommandManager.ServiceCommandType.REQUEST_REVOCATION_LIST:
            case ServerCommandManager.ServiceCommandType.REFRESH_CAMPAGINS:
                if (CMSDKManager.getInstance().hasCampaignsEnabled()) {
                    CampaignManager.getInstance().refreshCampaign();
                }
                break;
            case ServerCommandManager.ServiceCommandType.REFRESH_INBOX:
                if (CMSDKManager.getInstance().hasInboxEnabled())
                    InboxManager.getInstance().loadInboxOnServerCommand();
                break;
            // Clearing the inbox badge triggers the same inbox reload as REFRESH_INBOX.
            case ServerCommandManager.ServiceCommandType.INBOX_BADGE_TAB_CLEAR:
                if (CMSDKManager.getInstance().hasInboxEnabled())
                    InboxManager.getInstance().loadInboxOnServerCommand();
                break;
        }
    }
}
