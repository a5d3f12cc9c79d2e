package veldetra.app.data.remote.dto.request.home.consignments

/**
 * The ?input= body of a sheet request: GetRunsheetConsignmentsRequestBody or
 * GetPickupSheetConsignmentsRequestBody, by ConsignmentType.
 */
interface AnyTypeConsignments
