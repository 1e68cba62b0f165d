/*
 * Converts Java-serializable objects to a text form and back, for storing in preferences. Each
 * byte becomes two letters, 'a' plus its high four bits and then 'a' plus its low four bits. Null
 * serializes to an empty string, and an empty or null string deserializes to null, so a stored
 * null survives a round trip.
 */
package com.weldaza.fma.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class HexObjectCodec {

    /**
     * Input must have even length and contain only the letters 'a' through 'p', as bytesToHex
     * produces.
     */
    public static byte[] hexToBytes(String input) {
        byte[] result = new byte[input.length() / 2];

        for (int idx = 0; idx < input.length(); idx += 2) {
            // Example: for "dm", 'd' gives 3 shifted to 48 and 'm' adds 12, making 60.
            result[idx / 2] = (byte) ((((char) input.charAt(idx)) - ((char) 'a')) << 4);
            result[idx / 2] += ((char) input.charAt(idx + 1)) - ((char) 'a');
        }

        return result;
    }

    public static Object deserialize(String data) throws IOException, ClassNotFoundException {
        if ((data == null) || (data.length() == 0))
            return null;

        ByteArrayInputStream bais = new ByteArrayInputStream(hexToBytes(data));
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object obj = ois.readObject();
        return obj;
    }

    public static String bytesToHex(byte[] data) {
        StringBuffer buffer = new StringBuffer();
        for (int idx = 0; idx < data.length; idx++) {
            // Example: the byte 60 splits into 3 and 12, which produce the letters "dm".
            buffer.append((char) (((data[idx] >> 4) & 0xf) + 'a'));
            buffer.append((char) (((data[idx]) & 0xf) + 'a'));
        }
        return buffer.toString();
    }

    public static String serialize(Serializable object) throws IOException {
        if (object == null)
            return "";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        oos.close();
        return bytesToHex(baos.toByteArray());
    }


}
