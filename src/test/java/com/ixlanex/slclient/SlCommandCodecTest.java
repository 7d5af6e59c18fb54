package com.ixlanex.slclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

// The command codec as Engine uses it: one frame out (send) and back (recv), and the intent JSON form.
public class SlCommandCodecTest {

    @Test
    public void commandWithListsRoundTrips() {
        SlCommand cmd = new SlCommand(58);
        cmd.appendId_List("%d", 1002L);
        cmd.appendId_List("%d", 1003L);
        cmd.setItems(Arrays.asList("a"));
        cmd.appendItems("50%d");
        cmd.setSection("profile");
        cmd.setValueint8(1L << 40);
        cmd.setChunk(new byte[]{1, 2, 3});

        SlCommand back = SlCommand.recv(cmd.send());
        assertEquals(58, back.id());
        assertEquals(Arrays.asList("1002", "1003"), back.id_list());
        assertEquals(Arrays.asList("a", "50%d"), back.items());
        assertEquals("profile", back.section());
        assertEquals(1L << 40, back.valueint8());
        assertArrayEquals(new byte[]{1, 2, 3}, back.chunk());

        SlCommand fromJson = SlCommand.fromJSON(cmd.toJSON());
        assertEquals(back.toJSON(), fromJson.toJSON());
    }
}
