/*
 * Reflectively checks that every field of each class nested in R is an id with top byte 0x7f, that
 * no two classes share a type byte, and that no id repeats.
 */
package ph.evvito.customer.uat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void eachTypeHoldsIdsOfItsOwnTypeByteInTheAppPackage() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        Class<?>[] types = R.class.getDeclaredClasses();
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // Bits 16 to 23 are the type byte: 0x7f030001 gives 0x03, and the first class to
                // use a byte becomes its owner.
                String owner = typeOwners.putIfAbsent((id >> 16) & 0xff, type.getSimpleName());
                assertTrue(name + " shares its type byte with " + owner,
                        owner == null || owner.equals(type.getSimpleName()));
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // A class with no fields claims no byte, so this also fails then.
        assertEquals("one type byte per class", types.length, typeOwners.size());
    }
}
