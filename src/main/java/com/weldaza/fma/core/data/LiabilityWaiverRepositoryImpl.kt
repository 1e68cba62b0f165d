/*
 * Declares a consumer identity repository built from the identity gateway API and a liability
 * waiver agreement state DAO.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.LiabilityWaiverAgreementStateDao
import repository.ConsumerIdentityRepository
import identitygateway.IdentityGatewayApi

class LiabilityWaiverRepositoryImpl(
    private val usersRestApi: IdentityGatewayApi,
    private val liabilityWaiverAgreementStateDao: LiabilityWaiverAgreementStateDao
): ConsumerIdentityRepository
