package app.customer

import app.model.Address
import app.model.Coordinates
import app.model.Customer
import digital.riag.appsolution.models.response.AddressDTO
import digital.riag.appsolution.models.response.CustomerDTO

/**
 * The domain customer of a customer response. The response carries none of the consent flags the
 * app keeps per customer, so they stay unknown (null).
 */
fun CustomerDTO.toCustomer(): Customer = Customer(
    customerId, email, firstname, surname, birthdate, academicTitle,
    billingAddresses.map { it.toAddress() }, deliveryAddresses.map { it.toAddress() },
    fixLegacyAddressesInWebviewFeature, null, brame,
)

/**
 * Arguments are positional, so their order must follow Address's constructor. Missing coordinates
 * map to null.
 */
private fun AddressDTO.toAddress(): Address = Address(
    addressId, salutation, firstname, surname, company, companyRegistrationNumber, companyTaxNumber, academicTitle,
    country, city, zip, street, houseNr, staircase, door, floor, note, phoneNumber, primary,
    coordinates?.let { Coordinates(it.lat, it.lng) },
)
