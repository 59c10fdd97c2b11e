package com.elveto.cmsdk.inbox;

import com.elveto.cmsdk.dao.inbox.Message;

import java.util.ArrayList;

/**
 * A page of the inbox: its messages, newest first, and where more can be fetched.
 */
public class InboxContext {

    private ArrayList<Message> messages = new ArrayList<>();
    private boolean isNew = false;
    private boolean lastPage = true;
    private boolean hasNewerPage = false;

    public InboxContext() {
    }

    /**
     * @return true when the inbox holds messages not yet seen
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    public int size() {
        return messages.size();
    }

    public Message getItem(int index) {
        return messages.get(index);
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<Message> messages) {
        this.messages = messages != null ? messages : new ArrayList<Message>();
    }

    /**
     * @return true when no older message is left on the server
     */
    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean hasNewerPage() {
        return hasNewerPage;
    }

    public void setHasNewerPage(boolean hasNewerPage) {
        this.hasNewerPage = hasNewerPage;
    }
}
