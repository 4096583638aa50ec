/*
 * Removes a per-position shift: after a marker token becomes an apostrophe, each character has a
 * key value subtracted.
 */
package app.course.model;

public class StringDecrypter {

    // Per-position character shifts, cycled every 99 characters.
    public static int[] decryptKey = new int[100];

    public static String decrypt(String encryptedString) {
        StringBuilder decryptedMessage = new StringBuilder();
        encryptedString = encryptedString.replace("venomouX", "\'");

        for (int i = 0; i < encryptedString.length(); i++) {
            // Taking i % 99 keeps the index in 0..98, so decryptKey[99] is never read.
            decryptedMessage.append((char) (encryptedString.charAt(i) - decryptKey[i % 99]));
        }

        return decryptedMessage.toString();
    }

}
