package fees.model

import app.market.service

/** FeeService at a local server, built as the DI builds the app's Retrofit services (Gson and the Result adapter). */
fun feeService(baseUrl: String): FeeService = service(baseUrl)
