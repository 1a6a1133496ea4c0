package uni.dcloud.io.uniplugin_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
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
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                String expected = type.getSimpleName() + "/" + field.getName();
                int id = field.getInt(null);
                assertEquals(expected, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void everyStyleableHoldsAttrsUnderTheNamesOfItsIndices() throws IllegalAccessException {
        Field[] fields = R.styleable.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getType() == int[].class) {
                for (int id : (int[]) field.get(null)) {
                    assertEquals(field.getName(), "attr", resources.getResourceTypeName(id));
                }
                continue;
            }
            int index = field.getInt(null);
            boolean named = false;
            for (Field array : fields) {
                if (array.getType() == int[].class) {
                    int[] ids = (int[]) array.get(null);
                    named |= index < ids.length
                            && field.getName().equals(array.getName() + "_" + resources.getResourceEntryName(ids[index]));
                }
            }
            assertTrue(field.getName(), named);
        }
    }
}
