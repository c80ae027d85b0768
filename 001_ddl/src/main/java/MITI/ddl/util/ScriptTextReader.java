/*
 * Reads a whole script file as bytes and strips a leading UTF-8 (EF BB BF) or UTF-16 little-endian
 * (FF FE) byte order mark.
 */
package MITI.ddl.util;

import MITI.messages.MIRDdlScriptLib.MBI_DDL;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class ScriptTextReader {
    public static byte[] readScriptText(String path) {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            //remove BOM
            if ((bytes.length >= 3 && bytes[0] == ((byte) 0xef) && bytes[1] == (byte) 0xbb && bytes[2] == (byte) 0xbf)) {
                bytes = Arrays.copyOfRange(bytes, 3, bytes.length);
            } else if ((bytes.length >= 2 && bytes[0] == ((byte) 0xff) && bytes[1] == (byte) 0xfe)) {
                bytes =Arrays.copyOfRange(bytes, 2, bytes.length);
            }
            return bytes;
        } catch (IOException e) {
            // A read failure is logged and ends in the null return below rather than an exception.
            MBI_DDL.ERR_FAILED_LOAD_FILE.log(new Object[]{path});
        }
        return null;
    }
}
