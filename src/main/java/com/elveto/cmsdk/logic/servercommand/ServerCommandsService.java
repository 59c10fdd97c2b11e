package com.elveto.cmsdk.logic.servercommand;

import android.app.IntentService;
import android.content.Intent;
import android.os.Process;

import com.elveto.cmsdk.managers.CMSDKManager;
import com.elveto.cmsdk.managers.CampaignManager;
import com.elveto.cmsdk.managers.InboxManager;
import com.elveto.cmsdkCore.util.Logger;

public class ServerCommandsService extends IntentService {

    private static final String TAG = "ServerCommandsService";

    public ServerCommandsService() {
        super("ServerCommandsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Lowers the priority of the IntentService worker thread so command handling yields to the
        // UI.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // A missing extra gives 0, which matches no case, so the intent is only logged.
        int commandCode = intent.getIntExtra("key_server_command_code", 0);

        Logger.log(TAG, "" + commandCode);

        switch (commandCode) {
            case 10004:
            case 10007:
            case 10009:
                Logger.activateSClogging();
                break;

            case 10012:
                Logger.deactivateSClogging();
                // falls through to the campaign refresh
            case 10010:
            case 10011:
            case 10015:
                // The refresh happens only if campaigns were enabled in the initialization params.
                // Otherwise these codes do nothing, except 10012, which still turns logging off.
                if (CMSDKManager.getInstance().hasCampaignsEnabled()) {
                    CampaignManager.getInstance().refreshCampaign();
                }
                break;
            // Codes 10019 and 10020 behave the same way.
            case 10019:
                if (CMSDKManager.getInstance().hasInboxEnabled())
                    InboxManager.getInstance().loadInboxOnServerCommand();
                break;
            case 10020:
                if (CMSDKManager.getInstance().hasInboxEnabled())
                    InboxManager.getInstance().loadInboxOnServerCommand();
                break;
        }
    }
}
