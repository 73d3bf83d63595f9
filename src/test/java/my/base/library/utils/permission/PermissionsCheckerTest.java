/*
 * Checks PermissionsChecker's three answers against Robolectric's granted and denied permissions:
 * whether a group still lacks any of its members, whether a request's results are all granted, and
 * whether the permissions answered are the same set as a group.
 */
package my.base.library.utils.permission;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The answers the start, main and notice screens take to ask for permission groups one by one. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PermissionsChecker checker = new PermissionsChecker(app);

    @Test
    public void lacksPermissionsWhileAnyOfTheGroupIsRefused() {
        // Coarse location granted but fine denied still counts as lacking the location group;
        // granting fine as well makes the group complete.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(checker.lacksPermissions(PermissionsChecker.LOCAL_PERMISSIONS));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(checker.lacksPermissions(PermissionsChecker.LOCAL_PERMISSIONS));
    }

    @Test
    public void hasAllPermissionsGrantedOnlyWhenEveryResultIs() {
        int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
        // An empty result array, which a cancelled request gives, counts as not granted rather
        // than as all granted.
        assertFalse("a cancelled request", checker.hasAllPermissionsGranted(new int[0]));
        assertFalse(checker.hasAllPermissionsGranted(new int[]{ok, no}));
        assertTrue(checker.hasAllPermissionsGranted(new int[]{ok, ok}));
    }

    @Test
    public void comparetoKnowsTheGroupInAnyOrder() {
        // Fine and coarse, in reverse order, match the location group; a different group, or only
        // one of the two, does not match.
        String[] answered = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        assertTrue(checker.compareto(PermissionsChecker.LOCAL_PERMISSIONS, answered));
        assertFalse(checker.compareto(PermissionsChecker.STORAGE_PERMISSIONS, answered));
        assertFalse(checker.compareto(PermissionsChecker.LOCAL_PERMISSIONS, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}));
    }
}
