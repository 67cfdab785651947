/*
 * Fills the ContactUsActivity form and presses Send, then checks both outcomes. A blank field
 * shows its prompt toast and nothing is sent. A full form reaches the send_contact_email endpoint,
 * is stored in the server's outbox data with trimmed fields, and closes the screen.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Contact us, as the premium code screen's contact link opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private ContactUsActivity send(String name, String phone, String email, String message) {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.etName.setText(name);
        contact.etPhone.setText(phone);
        contact.etEmail.setText(email);
        contact.etMessage.setText(message);
        contact.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        return contact;
    }

    @Test
    public void anEmptyFieldIsRefused() {
        // An email of a single space counts as empty, so the check runs on trimmed input, and no
        // request goes out.
        ContactUsActivity contact = send("Sara", "0501234567", " ", "Hello");
        assertEquals(contact.getString(R.string.contact_enter_email), ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());
        assertEquals(0, serverRule.server.requests("send_contact_email").size());
    }

    @Test
    public void aFullFormIsSentAndTheScreenCloses() {
        // The spaces around the name are trimmed before sending, as the stored name shows.
        ContactUsActivity contact = send(" Sara ", "0501234567", "sara@example.com", "Please call me");
        ServerRule.waitFor(contact::isFinishing);
        JsonArray outbox;
        // The outbox is deep-copied under the data object's lock, so the assertions below run on a
        // snapshot.
        synchronized (serverRule.server.data()) {
            outbox = serverRule.server.data().getAsJsonArray("outbox").deepCopy();
        }
        assertEquals(1, outbox.size());
        JsonObject mail = outbox.get(0).getAsJsonObject();
        assertEquals("Sara", mail.get("name").getAsString());
        assertEquals("0501234567", mail.get("phone").getAsString());
        assertEquals("sara@example.com", mail.get("email").getAsString());
        assertEquals("Please call me", mail.get("text").getAsString());
        // The confirmation toast and the finished screen both follow a successful send.
        assertEquals("Thank you, your message has been sent", ShadowToast.getTextOfLatestToast());
        assertTrue(contact.isFinishing());
    }
}
