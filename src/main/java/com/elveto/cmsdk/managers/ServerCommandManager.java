/*
 * Turns server command codes into starts of ServerCommandsService, one start per code, with the
 * code passed as the KEY_SERVER_COMMAND_CODE int extra. Codes arrive either inside a response map
 * or as a single int.
 */
package com.elveto.cmsdk.managers;

import android.content.Context;
import android.content.Intent;

import com.elveto.cmsdk.logic.servercommand.ServerCommandsService;
import com.elveto.cmsdkCore.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class ServerCommandManager {

    public static final String KEY_SERVER_COMMAND_CODE = "key_server_command_code";
    public static final String PROPERTY_SERVER_COMMANDS = "server_commands";
    public static final String PROPERTY_CODE = "code";

    public static void sendCommands(Context pContext,
                                    HashMap<Object, ArrayList<HashMap<String, String>>> pCommandsMap) {

        // Only the list under "server_commands" is read, and entries whose "code" is missing or
        // empty are skipped. A non-numeric code makes Integer.parseInt throw, so the entries after
        // it in the list are not started.
        ArrayList<HashMap<String, String>> lCommandsList = pCommandsMap.get(PROPERTY_SERVER_COMMANDS);
        if (lCommandsList != null && !lCommandsList.isEmpty()) {
            for (HashMap<String, String> lHashMap : lCommandsList) {
                String lCode = lHashMap.get(PROPERTY_CODE);
                if (lCode != null && lCode.length() > 0) {
                    int lServerCommandCode = Integer.parseInt(lCode);
                    Logger.log("SERVER COMMAND MANAGER", lCode + " ");
                    Intent intent = new Intent(pContext.getApplicationContext(), ServerCommandsService.class);
                    intent.putExtra(KEY_SERVER_COMMAND_CODE, lServerCommandCode);
                    pContext.startService(intent);
                }
            }
        }
    }

    public static void sendCommands(Context pContext, int pServerCommandCode) {
        Logger.log("SERVER COMMAND MANAGER", pServerCommandCode + " ");
        Intent intent = new Intent(pContext.getApplicationContext(), ServerCommandsService.class);
        intent.putExtra(KEY_SERVER_COMMAND_CODE, pServerCommandCode);
        pContext.startService(intent);
    }

    /**
     * Command codes that can be passed directly to the int overload of sendCommands.
     */
    public interface ServiceCommandType {

        int INVENTORY_UPDATE = 10004;
        int RESCAN = 10007;
        int INVENTORY_RESYNC = 10008;
        int ACTIVATE_LOGGING = 10009;
        int DECTIVATE_LOGGING = 10012;
        int SEND_LOG = 10010;
        int REQUEST_REVOCATION_LIST = 10011;
        int REFRESH_CAMPAGINS = 10015;
        int REFRESH_INBOX = 10019;
        int REFRESH_CREDITS_SUMMARY = 10021;


        int CLEAR_CACHE = 10017;
        int THEME_APP = 10018;
        int INBOX_BADGE_TAB_CLEAR = 10020;

    }

}
