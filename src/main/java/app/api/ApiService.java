package app.api;

import java.util.List;

import context.Continuation;

/**
 * Every method takes a Continuation as its last argument and returns Object, so callers use them
 * in suspend style.
 */
public interface ApiService {
    Object saveManifest(
            List items,
            String cptId,
            String frgUserId,
            String frgEmpId,
            String frgRegCode,
            String Token,
            String session,
            Continuation continuation
    );

    Object fetchExpectedData(
            String etagFileId,
            String lastUpdateDate,
            String version,
            Continuation continuation
    );

    Object checkCn(
            String session,
            String token,
            String frgUserId,
            String empId,
            String cn,
            Continuation continuation
    );
}
