package app.scan.model

/** What a scanned code was read as (the raw text, a payment payload or an address capture). */
interface ScanResult
