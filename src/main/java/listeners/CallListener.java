/*
 * Contract between a contact row and its screen: one method per row action, each given the contact
 * and its position in the list.
 */
package listeners;

import model.ContactInfo;

/**
 * Callbacks from a contact row of the list: a call button or an edit control was tapped.
 */
public interface CallListener {

    /**
     * @param typeCall "CALL_VIDEO" or "CALL_MES"
     * @param idCall   call style: 1 Messenger, 2 Line, 3 Wechat, anything else Android
     */
    void onCallClick(ContactInfo contactInfo, int position, int delaySeconds, String typeCall, int idCall);

    void onEditClick(ContactInfo contactInfo, int position);
}
