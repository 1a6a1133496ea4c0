/*
 * Checks under Robolectric that the generated resource index matches the resources the runtime
 * actually loads. The first test requires each id field in every nested type of R except styleable
 * to name a resource of that type and entry name. The second checks that each int[] styleable
 * holds only attr ids, and that each int styleable constant indexes an array whose entry there
 * gives the constant's name. Fields are read reflectively as statics, so get(null) needs no
 * instance.
 */
package uni.dcloud.io.uniplugin_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIndexTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdNamesAResourceOfItsTypeAndName() throws IllegalAccessException {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable is skipped here because its fields are arrays and plain indices, not
            // resource ids.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                // Example: field app_name in R.string must report "string/app_name".
                String expected = type.getSimpleName() + "/" + field.getName();
                int id = field.getInt(null);
                assertEquals(expected, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void everyStyleableHoldsAttrsUnderTheNamesOfItsIndices() throws IllegalAccessException {
        Map<String, int[]> arrays = new HashMap<>();
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() == int[].class) {
                int[] ids = (int[]) field.get(null);
                for (int id : ids) {
                    // The field name is the failure message, pointing at the offending array.
                    assertEquals(field.getName(), "attr", resources.getResourceTypeName(id));
                }
                arrays.put(field.getName(), ids);
            }
        }
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            int index = field.getInt(null);
            boolean named = false;
            for (Map.Entry<String, int[]> array : arrays.entrySet()) {
                int[] ids = array.getValue();
                // Example: ItemButton_leftText holding index i passes if "ItemButton" plus "_"
                // plus the entry name of ItemButton[i] gives that name. The length check guards
                // the lookup, and |= lets any single matching array suffice.
                named |= index < ids.length
                        && field.getName().equals(array.getKey() + "_" + resources.getResourceEntryName(ids[index]));
            }
            assertTrue(field.getName(), named);
        }
    }
}
