/*
 * Declares three remote calls in suspend form: each takes a Continuation last and returns Object,
 * which is the result or the coroutine suspension marker. Replies are wrapped in Result.
 */
package app.api;

import java.util.List;

import kotlin.coroutines.Continuation;
import app.result.Result;
import veldetra.app.domain.model.home.manifest.CheckCnModel;
import veldetra.app.domain.model.home.manifest.ExpectedConsListModel;
import veldetra.app.domain.model.home.manifest.SaveManifestModel;

public interface ApiService {
    /**
     * Sends the list items with the six identifier strings that follow, and delivers a Result of
     * SaveManifestModel.
     */
    Object saveManifest(
            List<String> items,
            String cptId,
            String frgUserId,
            String frgEmpId,
            String frgRegCode,
            String Token,
            String session,
            Continuation<? super Result<SaveManifestModel>> continuation
    );

    Object fetchExpectedData(
            String etagFileId,
            String lastUpdateDate,
            String version,
            Continuation<? super Result<ExpectedConsListModel>> continuation
    );

    Object checkCn(
            String session,
            String token,
            String frgUserId,
            String empId,
            String cn,
            Continuation<? super Result<CheckCnModel>> continuation
    );
}
